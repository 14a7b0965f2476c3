package unnamed;

/**
 * A protection pair the terminal reports: two cards of one type at a protection context, the
 * primary and the secondary. A pair of radio cards is a protected link with one NMS port, the
 * primary slot's; a pair of data cards a protected tributary; any other pair keeps its cards' type.
 */
public final class ProtectedPair extends TributaryBase
{
    private final CardType memberType;

    public ProtectedPair(String name, Bus bus, ProcessFactory processFactory, Coupling parent, CardType memberType)
    {
        super(name, bus, processFactory, parent);
        Checks.requireNonNull(memberType);
        this.memberType = memberType;
    }

    public final CardType getCardType()
    {
        if (memberType == CardType.RADIO_ACCESS_CARD)
            return CardType.PROTECTED_LINK;
        if (memberType == CardType.SDH_MULTIPLEX_DATA_ACCESS_CARD)
            return CardType.PROTECTED_MULTIPLEXED_TRIBUTARY;
        if (memberType == CardType.DATA_ACCESS_CARD)
            return CardType.PROTECTED_TRIBUTARY;
        return memberType;
    }

    public final int getPortCount()
    {
        return memberType == CardType.RADIO_ACCESS_CARD && hasPrimary() ? 1 : 0;
    }

    public final InterfaceType getPortId(int port)
    {
        checkPortIndex(port);
        return InterfaceType.fromSlot(getPosition());
    }

    public final String getPortLabel(int port)
    {
        checkPortIndex(port);
        return NamingContext.formatName(getBaseName(), suffix) + " NMS";
    }

    /** Lets the halves go: they are nodes of their own again. */
    public final void release()
    {
        if (primary != null && primary.getOwner() == this)
            primary.attach((Selectable) null);
        if (secondary != null && secondary.getOwner() == this)
            secondary.attach((Selectable) null);
    }
}
