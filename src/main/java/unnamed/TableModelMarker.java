package unnamed;

import javax.swing.table.TableModel;

/**
 * Annotates the TableModel with selection
 */
public interface TableModelMarker extends TableModel {
    /**
     * Selected row index, using this model's own row numbering.
     */
    int getSelectedRow();

    void setSelectedRow(int selectedRow);

    boolean isSelectable();
}
