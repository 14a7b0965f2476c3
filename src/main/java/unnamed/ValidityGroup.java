package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/** 
 * Serves as a central place to manage the enabled state of a collection of
 * components. A component is enabled when its own flag and both of the
 * group's flags are set.
 */
public final class ValidityGroup {

    /**
     * Keys are the components themselves and values are their ComponentState wrappers, so each
     * component is in the group at most once.
     */
    private final Map entries =
        new HashMap();
    private boolean enabled = true;
    private boolean visible = true;

    // Use a wrapper object to keep track of the enabled state of a component.
    private final class ComponentState {

        private final Component component;
        // The local enabled state of this component. 
        public boolean enabled = true;

        ComponentState(Component component1) {
            Checks.requireNonNull(component1);
            component = component1;
        }
        
        // Updates the enabled state of this component based on its local
        // state and the group's settings.
        public final void apply() {
            // A component is enabled only while its own flag and both group flags are true.
            // Clearing either group flag disables every member, and setting it again restores each
            // member's own flag.
            boolean shouldEnable = enabled && ValidityGroup.this.enabled && ValidityGroup.this.visible;
            applyEnabled(component, shouldEnable);
        }
        
        /**
         * Editable is checked first, so a JTable that is also Editable gets only commitEdit.
         */
        public final void commit() {
            // If the component is editable, ask it to commit changes.
            if (component instanceof Editable) {
                ((Editable)component).commitEdit();
            }
            // If it's a JTable, ask it to commit any table-cell-editing.
            else if (component instanceof JTable) {
                final JTable table = (JTable)component;
                final TableCellEditor cellEditor = table.getCellEditor();
                if (cellEditor != null) {
                    cellEditor.stopCellEditing();
                }
            }
        }
    }

    public final void addComponent(Component component) {
        Checks.requireNonNull(component);
        // Duplicates are caught only when assertions are on. Otherwise put replaces the earlier
        // state, and the component's local flag goes back to true.
        assert !entries.containsKey(component) :
            "This component is already in this validity group!";
        ComponentState state = new ComponentState(component);
        // Applying before insertion gives a new component the group's current state straight away.
        state.apply();
        entries.put(component, state);
    }

    public final boolean removeComponent(Component component) {
        Checks.requireNonNull(component);
        // Removal leaves the component in whatever enabled state was last applied.
        Object value = entries.remove(component);
        if (value != null) {
            return true;
        }
        else {
            return false;
        }
    }

    public final void setVisible(boolean value) {
        this.visible = value;
        refresh();
    }

    public final void setEnabled(boolean value) {
        this.enabled = value;
        refresh();
    }
    
    /**
     * A component not in the group, including null, throws IllegalArgumentException.
     */
    public final void setComponentEnabled(Component comp, boolean value) {
        if (entries.containsKey(comp)) {
            ComponentState state =
                (ComponentState)entries.get(comp);
            state.enabled = value;
            state.apply();
        }
        else {
            throw new IllegalArgumentException("Component not found: "+comp);
        }
    }
    
    // Sets the enabled state of a component; for a scroll pane it also shows
    // or hides the viewport and the column header.
    public static void applyEnabled(Component comp, boolean value) {
        comp.setEnabled(value);           
        if (comp instanceof JScrollPane) {
            JScrollPane pane = (JScrollPane)comp;
            // A disabled scroll pane hides its viewport and column header. A pane without a column
            // header passes null, which applyVisible skips.
            applyVisible(pane.getViewport(), value);
            applyVisible(pane.getColumnHeader(), value);
        }
    }
    
    private static void applyVisible(Component comp, boolean value) {
        if (comp != null) {
            comp.setVisible(value);
        }
    }
    
    public final void commitEditing() {

        // Iterating over a copy lets a commit add or remove group members without a
        // ConcurrentModificationException.
        java.util.List copy = new ArrayList(entries.values());
        for (Iterator i = copy.iterator(); i.hasNext();) {
            ComponentState s = (ComponentState)i.next();
            s.commit();
        }
    }

    // Updates the enabled state of all the components in this group.
    private void refresh() {
        java.util.List copy = new ArrayList(entries.values());
        for (Iterator i = copy.iterator(); i.hasNext();) {
            ComponentState s = (ComponentState)i.next();
            s.apply();
        }
    }

    public final void clear() {
        // Members keep their current enabled state when the group forgets them.
        entries.clear();
    }
}
