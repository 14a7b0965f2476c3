package unnamed;

import wmt.common.framework.EventOID;

/**
 * Names a node of a node tree by the event OID of its entry (the key the tree's nodes are
 * indexed by).
 */
public final class NodeReference
{
    public final EventOID key;

    public NodeReference(EventOID key)
    {
        Checks.requireNonNull(key);
        this.key = key;
    }

    public boolean equals(Object obj)
    {
        return obj instanceof NodeReference && key.equals(((NodeReference) obj).key);
    }

    public int hashCode()
    {
        return key.hashCode();
    }

    public String toString()
    {
        return key.toString();
    }
}
