package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of a module's circuit tree grouping what belongs to one circuit end of the module: the
 * connections to an opposite circuit end, or, with no opposite, the module's own free ports.
 */
public class CircuitGroup extends DefaultMutableTreeNode {
    private final Circuit opposite;

    /** The group of the module's free ports. */
    public CircuitGroup(Circuit module) {
        this(module, null);
    }

    /** The group of the module's connections to the opposite circuit end. */
    public CircuitGroup(Circuit module, Circuit opposite) {
        super(opposite != null ? opposite : module);
        this.opposite = opposite;
    }

    /** Whether the group holds connections to an opposite circuit end. */
    public boolean isActive() {
        return opposite != null;
    }
}
