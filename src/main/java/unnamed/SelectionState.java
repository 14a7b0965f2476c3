package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A table over a CellGrid, with a single-row selection. Columns are added with a name, an
 * editable flag and the kind of their cells (a CellInfo, or null for plain cells); rows are added
 * as arrays of cell values and can be disabled. The table shows grid.getCell(row, column) in
 * every cell; a cell is editable when its column is editable, its row enabled and the grid has
 * it, and an edit is kept in the row and handed to grid.setCell.
 */
public class SelectionState implements Listeners {
    private final CellGrid grid;
    private final List columns = new ArrayList();
    private final List rows = new ArrayList();
    private final List enabledRows = new ArrayList();
    private final DefaultListSelectionModel selection = new DefaultListSelectionModel();
    private final Model model = new Model();

    public SelectionState(CellGrid grid) {
        this.grid = grid;
        selection.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    private static final class Column {
        final String name;
        final boolean editable;
        final CellInfo kind;

        Column(String name, boolean editable, CellInfo kind) {
            this.name = name;
            this.editable = editable;
            this.kind = kind;
        }
    }

    private final class Model extends AbstractTableModel {
        public int getRowCount() {
            return rows.size();
        }

        public int getColumnCount() {
            return columns.size();
        }

        public String getColumnName(int column) {
            return ((Column) columns.get(column)).name;
        }

        /** The class of the first row's value, or Object when there is none. */
        public Class getColumnClass(int column) {
            Object value = rows.isEmpty() ? null : getValueAt(0, column);
            return value == null ? Object.class : value.getClass();
        }

        public Object getValueAt(int row, int column) {
            return grid.getCell(row, column);
        }

        public boolean isCellEditable(int row, int column) {
            return ((Column) columns.get(column)).editable && isRowEnabled(row) && grid.hasCell(row, column);
        }

        public void setValueAt(Object value, int row, int column) {
            SelectionState.this.setCell(value, row, column);
            grid.setCell(value, row, column);
            fireTableCellUpdated(row, column);
        }
    }

    public final TableModel getTableModel() {
        return model;
    }

    public final ListSelectionModel getSelectionModel() {
        return selection;
    }

    public final void addColumn(String name, boolean editable, CellInfo kind) {
        columns.add(new Column(name, editable, kind));
        model.fireTableStructureChanged();
    }

    /** Removes the columns; the rows stay. */
    public final void clearColumns() {
        columns.clear();
        model.fireTableStructureChanged();
    }

    /** The kind of the cells of a column, null for plain cells. */
    public final CellInfo getPort(int column) {
        return ((Column) columns.get(column)).kind;
    }

    /** Whether a column's cells have a kind of their own. */
    public final boolean isPortEnabled(int column) {
        return getPort(column) != null;
    }

    /** Adds an enabled row holding a copy of the given cells. */
    public final void addRow(Object[] cells) {
        Object[] row = new Object[Math.max(cells.length, columns.size())];
        System.arraycopy(cells, 0, row, 0, cells.length);
        rows.add(row);
        enabledRows.add(Boolean.TRUE);
        model.fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
    }

    /** Removes every row; the selection is cleared. */
    public final void clear() {
        selection.clearSelection();
        rows.clear();
        enabledRows.clear();
        model.fireTableDataChanged();
    }

    /**
     * Holds the number of empty rows: when it is another number the rows are made anew and the
     * row selected before is selected again while there is one; else the rows are told updated,
     * and the selection stays.
     */
    public final void setRowCount(int count) {
        if (rows.size() != count) {
            int selected = getSelectedIndex();
            clear();
            for (int i = 0; i < count; i++) {
                addRow(new Object[0]);
            }
            setSelectedIndex(selected);
        } else if (count > 0) {
            model.fireTableRowsUpdated(0, count - 1);
        }
    }

    /**
     * The value kept in a row for a cell: the one it was added with or last edited to; null for a
     * column added after the row.
     */
    public final Object getCell(int row, int column) {
        Object[] cells = (Object[]) rows.get(row);
        return column < cells.length ? cells[column] : null;
    }

    public final void setRowEnabled(int row, boolean enabled) {
        if (row < enabledRows.size()) {
            enabledRows.set(row, Boolean.valueOf(enabled));
        }
    }

    /** Rows past the last one count as disabled. */
    public final boolean isRowEnabled(int row) {
        return row >= 0 && row < enabledRows.size() && ((Boolean) enabledRows.get(row)).booleanValue();
    }

    /** The selected row, or -1. */
    public final int getSelectedIndex() {
        return selection.getMinSelectionIndex();
    }

    /** Selects a row; an index outside the rows clears the selection. */
    public final void setSelectedIndex(int row) {
        if (row >= 0 && row < rows.size()) {
            selection.setSelectionInterval(row, row);
        } else {
            selection.clearSelection();
        }
    }

    /** Tells the table's listeners that every cell may have changed. */
    public final void refresh() {
        model.fireTableDataChanged();
    }

    /** Keeps a cell's value; a row added before the column grows to hold it. */
    public final void setCell(Object value, int row, int column) {
        Object[] cells = (Object[]) rows.get(row);
        if (column >= cells.length) {
            Object[] grown = new Object[Math.max(column + 1, columns.size())];
            System.arraycopy(cells, 0, grown, 0, cells.length);
            rows.set(row, grown);
            cells = grown;
        }
        cells[column] = value;
    }

    public final void tick(final int column) {
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (column < columns.size() && !rows.isEmpty()) {
                    model.fireTableChanged(new javax.swing.event.TableModelEvent(model, 0, rows.size() - 1, column));
                }
            }
        });
    }

    /** Does nothing: no cell is drawn by the animation's step. */
    public final void reset(int tick) {
    }

    /** Selects every row; the selection may hold several rows from then on. */
    public final void selectAll() {
        selection.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        if (!rows.isEmpty()) {
            selection.setSelectionInterval(0, rows.size() - 1);
        }
    }

    /**
     * Copies the editable cells of the first selected row into the other selected rows (each
     * copy handed to the grid as an edit).
     */
    public final void fillSelection() {
        int first = selection.getMinSelectionIndex();
        if (first < 0) {
            return;
        }
        for (int row = first + 1; row <= selection.getMaxSelectionIndex(); row++) {
            if (!selection.isSelectedIndex(row)) {
                continue;
            }
            for (int column = 0; column < columns.size(); column++) {
                if (model.isCellEditable(first, column) && model.isCellEditable(row, column)) {
                    model.setValueAt(model.getValueAt(first, column), row, column);
                }
            }
        }
    }
}
