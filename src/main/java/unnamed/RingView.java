package unnamed;

/**
 * The two protection groups of an SDH multiplexer card side by side (RING_VIEW): the card's
 * tributaries with their events and readings, and the tributaries its link carries with the
 * line's events and readings, for the card's node. The listeners are told when either changes.
 */
public final class RingView extends ModelController
{
    private final ProtectionGroup tributaries;
    private final ProtectionGroup carried;
    private final Selectable card;

    public RingView(Described described, ProtectionGroup tributaries, ProtectionGroup carried, Selectable card)
    {
        super(described);
        Checks.requireNonNull(tributaries, carried, card);
        this.tributaries = tributaries;
        this.carried = carried;
        this.card = card;
        addListener(tributaries);
        addListener(carried);
    }

    public final ProtectionGroup getTributaries()
    {
        return tributaries;
    }

    /** "card: tributaries / carried", the groups' details. */
    public final String getTitle()
    {
        return card.getLabel() + ": " + tributaries.getDetail() + " / " + carried.getDetail();
    }
}
