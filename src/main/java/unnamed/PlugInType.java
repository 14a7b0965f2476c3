package unnamed;

/**
 * The type of a plug-in module as the terminal reports it for a slot or a protection context
 * (MODULE_TYPE): no module, or a card of one of the card types.
 */
public final class PlugInType extends CodedEnum
{
    public static final PlugInType NONE = new PlugInType("None", 0, CardType.NONE);
    public static final PlugInType NCC = new PlugInType("NCC", 1, CardType.NODE_CONTROLLER_CARD);
    public static final PlugInType RAC = new PlugInType("RAC", 2, CardType.RADIO_ACCESS_CARD);
    public static final PlugInType DAC = new PlugInType("DAC", 3, CardType.DATA_ACCESS_CARD);
    public static final PlugInType DAC_ETHERNET = new PlugInType("DAC Ethernet", 4, CardType.ETHERNET_DATA_ACCESS_CARD);
    public static final PlugInType DAC_ETHERNET_12 = new PlugInType("DAC Ethernet 12", 5, CardType.ETHERNET_DATA_ACCESS_CARD_12);
    public static final PlugInType DAC_155OM = new PlugInType("DAC 155oM", 6, CardType.SDH_MULTIPLEX_DATA_ACCESS_CARD);
    public static final PlugInType NPC = new PlugInType("NPC", 7, CardType.NODE_PROTECTION_CARD);
    public static final PlugInType FAN = new PlugInType("FAN", 8, CardType.PROTECTION_CARD);
    public static final PlugInType FAN_2 = new PlugInType("FAN 2", 9, CardType.PROTECTION_CARD_2);
    public static final PlugInType AUX = new PlugInType("AUX", 10, CardType.AUXILIARY_CARD);

    private final CardType cardType;

    private PlugInType(String name, int code, CardType cardType)
    {
        super(name, code);
        this.cardType = cardType;
    }

    /** The card type of the module; NONE for no module. */
    public final CardType getCardType()
    {
        return cardType;
    }

    /** True when a module is plugged in. */
    public final boolean isPresent()
    {
        return this != NONE;
    }

    /** Throws IllegalArgumentException for a code that names no module type. */
    public static PlugInType fromCode(int code)
    {
        return (PlugInType) forCode(PlugInType.class, code);
    }
}
