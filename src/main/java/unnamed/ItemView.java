package unnamed;

/**
 * The circuits of one circuit end as a tree: its free ports, then its circuits grouped by the end
 * at their other side (HI), with the tree's selection.
 */
public final class ItemView
{
    private final Circuit end;
    private final HI tree;

    public ItemView(ConnectionRegistry circuits, Circuit end)
    {
        Checks.requireNonNull(circuits, end);
        this.end = end;
        this.tree = new HI(circuits, end);
    }

    /** The circuit end. */
    public final Circuit getEnd()
    {
        return end;
    }

    /** The tree of the end's ports and circuits. */
    public final HI getModel()
    {
        return tree;
    }

    /** The selection of the tree. */
    public final TreeSelectionGuard getGuard()
    {
        return tree.treeView;
    }
}
