/*
 * A list selection model in which clearSelection does nothing, so clear calls leave the selection
 * as it was; the TreeSelectionGuard argument is accepted but never stored.
 */
package unnamed;

import javax.swing.DefaultListSelectionModel;

public final class ClearBlockingListSelectionModel extends DefaultListSelectionModel {

    private ClearBlockingListSelectionModel(TreeSelectionGuard paramTreeSelectionModel) {

    }

    // Clearing the selection is ignored
    public void clearSelection() {
    }

    public ClearBlockingListSelectionModel(TreeSelectionGuard paramTreeSelectionModel,
            TreeSelectionGuardTag tag) {
        this(paramTreeSelectionModel);
    }
}
