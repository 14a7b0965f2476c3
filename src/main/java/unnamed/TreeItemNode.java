package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Base class for all module tree nodes
 */
public abstract class TreeItemNode extends DefaultMutableTreeNode implements Prioritized
{
    /**
     * Constructor.
     *
     * @param info the node information
     */
    public TreeItemNode(NodeInfo info)
    {
        // A null info is rejected here, so rank() and toString() can read nodeInfo without a null
        // check.
        Checks.requireNonNull(info);
        
        this.nodeInfo = info;
    }

    /**
     * Returns a text that describes this tree node.
     *
     * @return the node description.
     */
    public abstract String describe();
    
    /**
     * Returns the numeric rank of this node. Ranks govern node sorting order
     * 
     * @return the node's rank
     */
    public final int rank()
    {
        return nodeInfo.rank;
    }
    
    /**
     * Returns whether this tree node is selected. Always false.
     *
     * @return false.
     */
    public final boolean isSelected()
    {
        return false;
    }    
    
    /**
     * Returns the tree node label.
     *
     * @return the node label.
     */
    public String toString()
    {
        return nodeInfo.label;
    }
    
    /**
     * Compares this node with the specified object by rank. Returns a negative integer, 
     * zero, or a positive integer as this node's rank is less than, equal to, or greater than 
     * the other node's rank. Objects that are not tree item nodes compare as greater.
     *
     * @param   o  the Object to be compared.
     * @return  a negative integer, zero, or a positive integer.
     */
    public int compareTo(Object o)
    {
        // Any object that is not a tree item node, including null, makes this node sort first.
        if(!(o instanceof TreeItemNode))
        {
            return -1;
        }

        TreeItemNode other = (TreeItemNode)o;
        // Ranks are compared rather than subtracted: Integer.MIN_VALUE minus 1 would wrap to a
        // positive value and invert the order.
        if(rank() > other.rank())
        {
            return 1;
        }
        if(rank() < other.rank())
        {
            return -1;
        }

        return 0;
    }  
    
    /**
     * The node information
     */
    private final NodeInfo nodeInfo; 
}
