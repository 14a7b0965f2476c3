package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The card and unit nodes of the terminal: built by a ComponentTreeBuilder from the inventory
 * the terminal reports, again whenever the inventory changes (nodes at an unchanged position
 * are kept). The group's listeners are told when its nodes changed.
 */
public final class NodeGroup extends BaseComponent implements ChildSource
{
    private final ComponentTreeBuilder builder;
    private final Context3[] excluded;
    private Selectable[] nodes = new Selectable[0];

    /**
     * @param inventory the model of the inventory the builder's source reads; each of its
     *        changes builds the nodes again
     * @param excluded positions whose nodes are always built anew
     */
    public NodeGroup(Described described, ComponentTreeBuilder builder, ChangeListener4 inventory, Context3[] excluded)
    {
        super(described);
        Checks.requireNonNull(builder, inventory, excluded);
        this.builder = builder;
        this.excluded = excluded.clone();
        addListener(inventory);
        rebuild();
    }

    public final synchronized Selectable[] getNodes()
    {
        return nodes.clone();
    }

    /** The inventory changed: the nodes are built again, and the listeners told if they differ. */
    public final void onSourceChanged(ChangeEvent3 evt)
    {
        if (rebuild())
            fireStop();
    }

    private boolean rebuild()
    {
        Selectable[] before;
        synchronized (this)
        {
            before = nodes;
        }
        List built = builder.buildComponents(new ArrayList(Arrays.asList(before)), excluded);
        Selectable[] after = (Selectable[]) built.toArray(new Selectable[built.size()]);
        synchronized (this)
        {
            nodes = after;
        }
        return !Arrays.equals(before, after);
    }
}
