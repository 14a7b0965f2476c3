/*
 * Renders alarm selection toggles in a tree. After the superclass configures the cell, a
 * SelectionToggle value gets its label as text and a tooltip chosen from whether it is selected
 * and, when status is available, whether it is active. Selected toggles also get one of three
 * selected-style icons. Icons are loaded lazily on each render through loadIcons, which fills both
 * the inherited unselected icons and this class's selected ones.
 */
package unnamed;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;

/** A tree cell renderer for alarm selection toggles. */
public final class AlarmTreeCellRenderer2 extends AlarmTreeCellRenderer {
    /**
     * Selected-style counterparts of the inherited icons; null until loadIcons runs.
     */
    private Icon unavailableIcon2 = null;
    
    private Icon activeIcon2 = null;
    
    private Icon inactiveIcon2 = null;
    
    /**
     * Creates an instance, specifying whether alarm status is available.
     */
    public AlarmTreeCellRenderer2(final boolean statusAvailable) {
        super(statusAvailable);
    }
    
    /** Configures the renderers display according to the cell's state. */
    public final Component getTreeCellRendererComponent(final JTree tree, 
            final Object value, final boolean selected, 
            final boolean expanded, final boolean leaf, 
            final int row, final boolean hasFocus) 
    {
        // The superclass call runs first, so non-toggle values and the unselected branches keep
        // whatever text, icon and state it set; this method only overrides them.
        super.getTreeCellRendererComponent(tree, value, selected, expanded,
                leaf, row, hasFocus);
        
        if (value instanceof SelectionToggle) {
            SelectionToggle toggle = (SelectionToggle) value;

            setText(toggle.getLabel());
            
            loadIcons();
                
            final String tooltipText;

            // Status availability is checked before activity, so with status unavailable isActive
            // is never consulted.
            if (toggle.selected) { // Alarm is selected.
                if (!statusAvailable) {
                    setIcon(unavailableIcon2);
                    tooltipText = "Alarm is selected (alarm status is " +
                        "unavailable)";
                } 
                else if (toggle.isActive()) {
                    setIcon(activeIcon2);
                    tooltipText = "Alarm is selected (alarm is currently " +
                        "active)";
                } 
                else {
                    setIcon(inactiveIcon2);
                    tooltipText = "Alarm is selected (alarm is currently " +
                        "inactive)";
                }
            }
            else { // Alarm is not selected.
                if (!statusAvailable) {
                    tooltipText = "Alarm is not selected (alarm status is " +
                        "unavailable)";
                } 
                else if (toggle.isActive()) {
                    tooltipText = "Alarm is not selected (alarm is currently " +
                        "active)";
                } 
                else {
                    tooltipText = "Alarm is not selected (alarm is currently " +
                        "inactive)";
                }
            }              
            
            setToolTipText(tooltipText);
        }

        // Returns this renderer as the component, reused for every cell.
        return this;
    }

    public final void loadIcons() {
        // Any null among the six icons triggers reloading all six; once all are non-null, later
        // renders skip loading.
        if (activeIcon == null || inactiveIcon == null || 
            activeIcon2 == null || inactiveIcon2 == null || 
            unavailableIcon == null || unavailableIcon2 == null) {
            unavailableIcon = IconLoader.load(this, "led_unavailable_unselected.gif");
            unavailableIcon2 = IconLoader.load(this, "led_unavailable_selected.gif");
            activeIcon = IconLoader.load(this, "led_active_unselected.gif");
            activeIcon2 = IconLoader.load(this, "led_active_selected.gif");
            inactiveIcon = IconLoader.load(this, "led_inactive_unselected.gif");
            inactiveIcon2 = IconLoader.load(this, "led_inactive_selected.gif");
        }
    }
}
