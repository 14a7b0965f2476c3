package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The data items a table model shows models of: the terminal's nodes that are managed objects
 * (nodes with circuit ends), as the node source lists them now.
 */
public final class DataItemSet implements NodeRootSource
{
    private final NodeRootSource nodes;

    public DataItemSet(NodeRootSource nodes)
    {
        Checks.requireNonNull(nodes);
        this.nodes = nodes;
    }

    /** The nodes that are managed objects, in the source's order. */
    public final Selectable[] getNodes()
    {
        Selectable[] all = nodes.getNodes();
        List items = new ArrayList();
        for (int i = 0; i < all.length; i++)
            if (all[i] instanceof ManagedObject)
                items.add(all[i]);
        return (Selectable[]) items.toArray(new Selectable[items.size()]);
    }

    /** The node source, to listen to when it is a model. */
    public final NodeRootSource getSource()
    {
        return nodes;
    }
}
