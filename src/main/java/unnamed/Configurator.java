package unnamed;

/**
 * A priority table of the Ethernet card (ItemList3: the internal priority of each frame priority
 * or code point) as the card's factory builds it for its binder (VlanPortSetMessage for the
 * DiffServ table, PortModeSetting for the 802.1p table).
 */
public final class Configurator extends ItemList3
{
    public Configurator(Described described)
    {
        super(described);
    }
}
