/*
 * Tree selection model that allows one selected path. Its row-list model ignores clear requests,
 * and its row-selection reset cannot re-enter itself; callers can read or set the resetting flag
 * too.
 */
package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * Single selection tree selection model that guards against re-entrant row selection resets.
 */
public final class TreeSelectionGuard extends DefaultTreeSelectionModel implements SelectableTreeModel {

    private boolean resetting = false;

    public TreeSelectionGuard() {
        this.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // Replaces the inherited row-list model, so clearSelection calls on it do nothing.
        this.listSelectionModel = new ClearBlockingListSelectionModel(this, null);
        this.listSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * @return the listSelectionModel.
     */
    public ListSelectionModel getListSelectionModel() {
        return listSelectionModel;
    }

    public boolean isResetting() {
        return resetting;
    }

    public void setResetting(final boolean toSet) {
        this.resetting = toSet;
    }

    /**
     * Resets the row selection. See
     * {@link javax.swing.tree.DefaultTreeSelectionModel#resetRowSelection}
     */
    public void resetRowSelection() {
        // While the flag is set, whether by a reset in progress or by setResetting(true), the call
        // is skipped. The finally block restores the flag even if the reset throws.
        if (!resetting) {
            resetting = true;
            try {
                super.resetRowSelection();
            } finally {
                resetting = false;
            }
        }
    }
}
