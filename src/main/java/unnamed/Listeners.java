package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * A table over a CellGrid with a single-row selection, as the screens hold it: the type of what
 * ListenerRegistry.create returns (SelectionState).
 */
public interface Listeners
{
    TableModel getTableModel();

    ListSelectionModel getSelectionModel();

    void addColumn(String name, boolean editable, CellInfo kind);

    void clearColumns();

    CellInfo getPort(int column);

    boolean isPortEnabled(int column);

    void addRow(Object[] cells);

    void clear();

    Object getCell(int row, int column);

    void setRowEnabled(int row, boolean enabled);

    boolean isRowEnabled(int row);

    int getSelectedIndex();

    void setSelectedIndex(int row);

    void refresh();

    /** Selects every row (the selection may hold several rows from then on). */
    void selectAll();

    /** Copies the editable cells of the first selected row into the other selected rows. */
    void fillSelection();

    /** Keeps a value in a row's cell (the edit the grid took). */
    void setCell(Object value, int row, int column);

    /** Draws the column's cells again, a step of their animation. */
    void tick(int column);

    /** Starts the animation again at the given step (no cell is drawn by the step). */
    void reset(int tick);
}
