package unnamed;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * A tree cell renderer for use with alarm trees.
 * <p>
 * This tree cell renderer is capable of showing whether or not the status
 * of the alarms represented by the tree nodes is available.
 * Note: Icons are loaded on the first call to getTreeCellRendererComponent
 * for a toggle node.
 */
public class AlarmTreeCellRenderer
    extends DefaultTreeCellRenderer
{
    // indicates whether or not to show status on tree
    public final boolean statusAvailable;

    /**
     * These stay null until the first toggle node is rendered. They are public, so other code can
     * replace them.
     */
    public Icon unavailableIcon = null;
    public Icon activeIcon = null;
    public Icon inactiveIcon = null;

    /**
     * Creates an alarm tree cell renderer.
     * @param statusAvailable if <code> true </code>, the cell renderer shows
     *        the status of the alarms represented by nodes, otherwise it shows
     *        that the status is unavailable
     */
    public AlarmTreeCellRenderer(boolean statusAvailable) {
        this.statusAvailable = statusAvailable;
    }

    /**
     * Configures and renders a tree cell's component appropriate
     * for the given data in the given tree.
     * @see TreeCellRenderer#getTreeCellRendererComponent
     */
    public Component getTreeCellRendererComponent(JTree tree,
                                                  Object value,
                                                  boolean sel,
                                                  boolean expanded,
                                                  boolean leaf,
                                                  int row,
                                                  boolean hasFocus) {
        // Let default cell renderer do it's thing
        super.getTreeCellRendererComponent(tree, value, sel, expanded,
                                           leaf, row, hasFocus);

        // Check if node is a toggle side.
        if (value instanceof ToggleBase) {
            // Only ToggleBase nodes get their text, icon and tooltip replaced; other nodes keep
            // what the default renderer set, with no tooltip.
            final ToggleBase side = (ToggleBase) value;

            // Load icons.
            loadIcons();

            // Replaces the text the superclass derived from the value.
            setText(side.getText());

            // Set icon & tooltip text based on alarm state.
            if (! statusAvailable) {
                // When status is unavailable, isActive is never consulted.
                setIcon(unavailableIcon);
                setToolTipText("Alarm status is unavailable");
            } else {
                if (side.isActive()) {
                    setIcon(activeIcon);
                    setToolTipText("Alarm is active");
                } else {
                    setIcon(inactiveIcon);
                    setToolTipText("Alarm is inactive");
                }
            }
        } else {
            setToolTipText(null);
        }
        // The same component is returned for every cell, so each toggle cell sets both icon and
        // tooltip on every call.
        return this;
    }

    /**
     * Loads icons, if not already loaded.
     */
    public void loadIcons() {
        // Load icons
        if ((activeIcon == null) ||
             (inactiveIcon == null) ||
             (unavailableIcon == null)) {
            // If any one icon is null, all three are loaded again.
            unavailableIcon = IconLoader.load(this, "led_unavailable.gif");
            activeIcon = IconLoader.load(this, "led_active.gif");
            inactiveIcon = IconLoader.load(this, "led_inactive.gif");
        }
    }
}
