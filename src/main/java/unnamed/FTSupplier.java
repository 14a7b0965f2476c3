package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * A table a screen shows and edits: its model, its single-row selection, and the kind of each
 * column's cells (PortProvider), from which the screen picks the column editors and renderers.
 */
public interface FTSupplier extends PortProvider
{
    TableModel getTableModel();

    ListSelectionModel getSelectionModel();
}
