package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A tree node holding one tracked entry. The entry is the node's user object and its label is
 * the node's title.
 */
public class ToggleBase extends DefaultMutableTreeNode {
    public final TrackedEntry entry;

    public ToggleBase(TrackedEntry entry) {
        super(entry);
        this.entry = entry;
    }

    /** The text shown for the node. */
    public String getTitle() {
        return entry.getLabel();
    }

    /** The name used for the node in tool tips and messages. */
    public String getDescription() {
        return entry.getLabel();
    }

    public String toString() {
        return getTitle();
    }
}
