/*
 * Tree node for one connection seen from a given circuit; its keys, ranks and name are all read
 * from the Connection relative to that circuit. Nodes are ordered by rank(), which is the
 * connection's port for the circuit. resolve hands another node's connection to the wrapped
 * resolver. The constructor passes all three arguments to Checks.requireNonNull.
 */
package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

public final class ResourceNode extends DefaultMutableTreeNode
        implements Prioritized, Resolver2
{

    private final Connection provider;
    private final Circuit key;
    private final Resolver2 resolver;

    public ResourceNode(Connection provider2, Circuit key2, Resolver2 resolver2)
    {
        Checks.requireNonNull(provider2, key2, resolver2);
        provider = provider2;
        key = key2;
        resolver = resolver2;
    }

    public final Circuit getKey()
    {
        return provider.getPole(key);
    }

    public final int rank()
    {
        // This is the connection's port at this circuit; compareTo orders nodes by it.
        return provider.getPort(key);
    }

    public final Circuit getSecondaryKey()
    {
        return provider.getOppositePole(key);
    }

    public final int getSecondaryPriority()
    {
        return provider.getOppositePort(key);
    }

    public final boolean isAvailable()
    {
        return false;
    }

    public final boolean isSelected()
    {
        // A node is selected exactly when its connection lacks valid ports.
        return !provider.hasValidPorts();
    }

    public final String getName()
    {
        return provider.fromNode;
    }

    public final int getDefaultIndex()
    {
        return Connection.getPortCount();
    }

    public final String toString()
    {
        return getName();
    }

    public final SortedItemSet resolve(Object obj)
    {
        // Only another ResourceNode is accepted; any other argument throws
        // IllegalArgumentException.
        if(!(obj instanceof ResourceNode))
            throw new IllegalArgumentException();
        ResourceNode other = (ResourceNode)obj;
        return resolver.resolve(other.provider);
    }

    public final int compareTo(Object obj)
    {
        if(!(obj instanceof ResourceNode))
        {
            // Any object that is not a ResourceNode sorts after this node.
            return -1;
        } else
        {
            ResourceNode other = (ResourceNode)obj;
            // For example, ranks 2 and 5 give -1 and equal ranks give 0. The explicit comparisons
            // avoid the overflow that subtracting ranks could cause.
            return rank() >  other.rank() ? 1 : rank() < other.rank() ? -1 : 0;
        }
    }

    public final boolean isReady()
    {
        return provider.isPendingCommission();
    }
}
