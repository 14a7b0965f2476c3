package unnamed;

/**
 * Which protection a node may be given with which partner, and giving it: a node that is not
 * protected may be paired with another node of the same card type that is not protected either,
 * under one of the protection types of that card type (typesFor). Giving the protection adds the
 * pair to the terminal's protection pairs (ProtectionPairManager), which Send then writes.
 */
public final class ProtectionRules
{
    private static final ProtectionType[] LINK_TYPES = {
        ProtectionType.HOT_STANDBY, ProtectionType.FREQUENCY_DIVERSITY, ProtectionType.SPACE_DIVERSITY,
        ProtectionType.RING_PROTECTION_PRIMARY };
    private static final ProtectionType[] TRIBUTARY_TYPES = {
        ProtectionType.TRIBUTARY_Y_CABLE, ProtectionType.TRIBUTARY_ALWAYS_ON };
    private static final ProtectionType[] UNIT_TYPES = {
        ProtectionType.HOT_STANDBY_TRIBUTARY_Y_CABLE, ProtectionType.HOT_STANDBY_TRIBUTARY_ALWAYS_ON,
        ProtectionType.HOT_STANDBY_NON_PROTECTED_TRIBUTARY };
    private static final ProtectionType[] NONE = new ProtectionType[0];

    private final ProtectionPairManager pairs;

    public ProtectionRules(ProtectionPairManager pairs)
    {
        Checks.requireNonNull(pairs);
        this.pairs = pairs;
    }

    /** The protection types a node of the card type can be given. */
    public static ProtectionType[] typesFor(CardType type)
    {
        if (type == CardType.RADIO_ACCESS_CARD || type == CardType.LINK)
            return LINK_TYPES.clone();
        if (type == CardType.DATA_ACCESS_CARD || type == CardType.TRIBUTARY
                || type == CardType.SDH_MULTIPLEX_DATA_ACCESS_CARD || type == CardType.MULTIPLEXED_TRIBUTARY
                || type == CardType.ETHERNET_DATA_ACCESS_CARD || type == CardType.ETHERNET_DATA_ACCESS_CARD_12)
            return TRIBUTARY_TYPES.clone();
        if (type == CardType.NODE_CONTROLLER_CARD)
            return UNIT_TYPES.clone();
        return NONE;
    }

    /** True when the type is one of the types a node of the card type can be given. */
    public static boolean isTypeFor(CardType card, ProtectionType type)
    {
        ProtectionType[] types = typesFor(card);
        for (int i = 0; i < types.length; i++)
            if (types[i] == type)
                return true;
        return false;
    }

    /**
     * True when the node may be protected with the partner under the type: both are not
     * protected, they are different nodes of the same card type, and the type is one of the
     * card type's.
     */
    public final boolean allows(Protection protection, Partner partner, ProtectionType type)
    {
        if (protection == null || partner == null || type == null)
            return false;
        ProtectionContext own = ProtectionContext.fromIdentifiable(protection.getContext());
        ProtectionContext other = ProtectionContext.fromIdentifiable(partner.getKey());
        if (own.equals(other))
            return false;
        if (protection.getCardType() != partner.getCardType())
            return false;
        if (pairs.hasPairing(own) || pairs.hasPairing(other))
            return false;
        return isTypeFor(protection.getCardType(), type);
    }

    /** Protects the node with the partner under the type: the pair gets the next free context. */
    public final void apply(Protection protection, Partner partner, ProtectionType type)
    {
        Checks.checkArgument(allows(protection, partner, type),
                "Cannot protect " + protection.getLabel() + " with " + partner.getLabel() + " as " + type);
        pairs.addPairing(protection.getContext(), partner.getKey(), type);
    }
}
