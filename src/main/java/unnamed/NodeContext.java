package unnamed;

/**
 * The context a card node lies at as the card factories ask about it: shared when the node is a
 * half of a protected pair with both halves; the active node of a shared context is the pair's
 * primary half (the side a pair works on until it switches).
 */
public final class NodeContext
{
    private final Selectable node;

    public NodeContext(Selectable node)
    {
        Checks.requireNonNull(node);
        this.node = node;
    }

    private Partner pair()
    {
        Selectable owner = node.getOwner();
        return owner instanceof Partner ? (Partner) owner : null;
    }

    public final boolean isShared()
    {
        Partner pair = pair();
        return pair != null && pair.isCommon();
    }

    /** The active node of the context: the pair's primary half, or the node itself. */
    public final Selectable getActiveNode()
    {
        Partner pair = pair();
        return pair != null && pair.hasPrimary() ? pair.getPrimary() : node;
    }
}
