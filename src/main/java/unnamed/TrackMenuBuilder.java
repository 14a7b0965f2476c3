/*
 * Builds the context menu items for a track: one item per configured action label, an optional
 * rename item, and an optional item that disables the track for removal or enables it again. Label
 * items fire their action through MainActionManager with the track as value. The removal item
 * follows a SizedSetting from TrackEjectState, using a VisibilityTracker to keep its text and
 * enabled state up to date. Rename opens a text popup on the presenter that the BiMap maps to the
 * track's root node.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;

public final class TrackMenuBuilder 
    implements ComponentFactory2 {
    // Instance fields
    private String currentLabel;
    /**
     * Action keys; each item's command is the key, and its text is that action's label from
     * MainActionManager.
     */
    private final String[] labels;
    private final boolean renamable;

    // Constructor
    public TrackMenuBuilder(String[] labels, 
            boolean renamable) {
        this.labels = labels;
        // Starts as the first label and is what dispatchAction fires; the array must be non-empty
        // or this throws.
        this.currentLabel = labels[0];
        this.renamable = renamable;
    }

    // Menu creation method
    public final JComponent[] createView(
            Selectable du, BiMap ap1) {
        // Action listener
        ActionListener listener = new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                MainActionManager.getInstance()
                    .fireActionWithValue(
                        e.getActionCommand(), 
                        du, 
                        this);
            }
        };

        // Create menu items
        List menuItems = new ArrayList();
        for (int i = 0; i < this.labels.length; i++) {
            String label = this.labels[i];
            JMenuItem item = createItem(label, listener);
            // Compared by reference, not equals, so only the identical string object keeps the
            // default font. Every other item is derived with style 0, the plain style.
            if (label != this.currentLabel) {
                item.setFont(item.getFont().deriveFont(0));
            }
            menuItems.add(item);
        }

        // Add rename option if enabled
        if (this.renamable && ap1 != null 
            && rootOf(du) != null) {
            JMenuItem renameItem = new JMenuItem("Rename...");
            renameItem.setFont(
                renameItem.getFont().deriveFont(0));
            renameItem.addActionListener(
                new ActionListener() {
                    public final void actionPerformed(ActionEvent e) {
                        startRename(TrackMenuBuilder.this, du, ap1);
                    }
                });
            menuItems.add(new JSeparator());
            menuItems.add(renameItem);
        }

        // Add removal state info if available
        SizedSetting state = TrackEjectState.getRemovalState(du);
        if (state != null) {
            JMenuItem disableItem = new JMenuItem(
                Messages.get("DISABLE_FOR_REMOVE"));
            // Starts disabled, and the tracker callback enables it once the setting reports
            // enabled.
            disableItem.setEnabled(false);
            disableItem.setFont(disableItem.getFont()
                .deriveFont(0));
            menuItems.add(new JSeparator());
            menuItems.add(disableItem);

            // Set up state tracking
            VisibilityTracker ruler = new VisibilityTracker();
            ruler.attach(state, disableItem, new Callback() {
                public final void run() {
                    if (state.isEnabled()) {
                        disableItem.setEnabled(true);
                        // The value is compared by reference with ON_TEXT: when ON the item offers
                        // re-enabling, otherwise it offers disabling for removal.
                        if (state.getValue() 
                            == ProtectionSwitch.ON_TEXT) {
                            disableItem.setText(
                                Messages.get("REENABLE_AFTER_REMOVE"));
                        } else {
                            disableItem.setText(
                                Messages.get("DISABLE_FOR_REMOVE"));
                        }
                    } else {
                        disableItem.setEnabled(false);
                    }
                }
            });

            // Add action listener
            disableItem.addActionListener(
                new ActionListener() {
                    public final void actionPerformed(ActionEvent e) {
                        // Turning the setting off needs no confirmation; only switching it on asks
                        // first.
                        if (state.getValue() 
                            == ProtectionSwitch.ON_TEXT) {
                            state.setValue(ProtectionSwitch.OFF_TEXT);
                            return;
                        }
                        int result = JOptionPane.showConfirmDialog(null,
                            Messages.get("MENU_EJECT"),
                            Messages.get("MENU_EJECT_DIALOG"),
                            JOptionPane.YES_NO_OPTION);
                        if (result != JOptionPane.YES_OPTION) {
                            return;
                        }
                        // After a Yes, the first field is set to ExactNumber(60.0) before the
                        // value switches to ON_TEXT.
                        state.setFirst(new ExactNumber(60.0));
                        state.setValue(ProtectionSwitch.ON_TEXT);
                    }
                });
        }

        // Convert to array
        return (JComponent[])menuItems.toArray(
            new JComponent[menuItems.size()]);
    }

    // Helper method to create menu items
    private static JMenuItem createItem(String label, 
            ActionListener listener) {
        JMenuItem item = new JMenuItem();
        item.setText(MainActionManager.getInstance()
            .getMenuAction(label).getLabel());
        item.setActionCommand(label);
        item.addActionListener(listener);
        return item;
    }

    // Helper method to get root node
    private static Badge rootOf(Selectable du) {
        Badge r = du;
        // Climbs parents until a node reports isRoot; returns null if the chain ends first.
        while (r != null && !r.isRoot()) {
            r = r.getParent();
        }
        return r;
    }

    // Helper method for dialog
    private static void openDialog(Selectable du, BiMap ap1) {
        Badge r = rootOf(du);
        // Looks up the builder registered for the root; the popup opens on that builder's
        // presenter and edits the root node.
        ComponentBuilder td = ap1.get(r);
        MaxLengthTextPopup popup = new MaxLengthTextPopup(r);
        popup.open(td.getPresenter());
    }

    // Public API methods
    public static void startRename(TrackMenuBuilder td, 
            Selectable du, BiMap ap1) {
        openDialog(du, ap1);
    }

    /**
     * Fires the current label's action, the same call a click on that item makes.
     */
    public final void dispatchAction(Selectable du) {
        MainActionManager.getInstance()
            .fireActionWithValue(this.currentLabel, du, this);
    }
}
