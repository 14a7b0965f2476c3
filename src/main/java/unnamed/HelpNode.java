package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of a tree of tracked entries (alarms and events): the entry is the node's user object.
 * The help tree opens the help topic of a node's entry.
 */
public class HelpNode extends DefaultMutableTreeNode
{
    public final TrackedEntry entry;

    public HelpNode(TrackedEntry entry)
    {
        super(entry);
        this.entry = entry;
    }
}
