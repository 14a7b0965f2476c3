package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model keeping columns and rows in lists. Each row is a list of cell values indexed by
 * column.
 */
public class DynamicTableModel extends AbstractTableModel {

    private final ArrayList columns = new ArrayList();
    private final ArrayList rows = new ArrayList();

    public final void addColumn(String name, boolean editable, boolean visible, CellKind renderer) {
        Column col = new Column();
        col.name = name;
        col.editable = editable;
        col.visible = visible;
        col.renderer = renderer;
        columns.add(col);
        // A visible column must have a renderer and a hidden one must not. This is checked only
        // with assertions enabled, and only after the column is added.
        assert ((visible && renderer != null) || (!visible && renderer == null));
        fireTableStructureChanged();
    }

    public final void addRow(Object[] col) {
        // The row length must equal the column count (assertion only). Cells are copied into a new
        // list, so later changes to the array do not alter the row.
        assert col.length == getColumnCount() : "column count error " + col.length + " != " + getColumnCount();
        List row = new ArrayList();
        for (int i = 0; i < col.length; i++) {
            row.add(col[i]);
        }
        rows.add(row);
        fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
    }

    public final void clearRows() {
        // The count is taken before clearing so the event covers rows 0 to count-1. Nothing is
        // fired when the model was already empty.
        int idx = getRowCount();
        rows.clear();
        if (idx > 0) {
            fireTableRowsDeleted(0, idx - 1);
        }
    }

    public final void clearAll() {
        rows.clear();
        columns.clear();
        fireTableStructureChanged();
    }

    public int getColumnCount() {
        return columns.size();
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        return getCellValue(rowIndex, columnIndex);
    }

    public final Object getCell(int rowIndex, int columnIndex) {
        return getCellValue(rowIndex, columnIndex);
    }

    public final void setCell(Object aValue, int rowIndex, int columnIndex) {
        ((List) rows.get(rowIndex)).set(columnIndex, aValue);
        fireTableCellUpdated(rowIndex, columnIndex);
    }

    public int getRowCount() {
        return rows.size();
    }

    /**
     * The type comes from the first row's value. With no rows or a null cell, the result is null.
     */
    public Class getColumnClass(int column) {
        if (getRowCount() > 0) {
            Object obj = getValueAt(0, column);
            if (obj != null) {
                return obj.getClass();
            }
        }
        return null;
    }

    /**
     * An out-of-range column gives null here, and likewise false or no effect in the accessors
     * below, instead of throwing.
     */
    public String getColumnName(int column) {
        try {
            Column col = (Column) columns.get(column);
            return col.name;
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    public final void setColumnName(int column, String name) {
        try {
            Column col = (Column) columns.get(column);
            col.name = name;
            fireTableStructureChanged();
        } catch (IndexOutOfBoundsException e) {
        }
    }

    public final boolean isColumnVisible(int column) {
        try {
            Column col = (Column) columns.get(column);
            return col.visible;
        } catch (IndexOutOfBoundsException e) {
            return false;
        }
    }

    public final CellKind getColumnRenderer(int columnIndex) {
        try {
            Column col = (Column) columns.get(columnIndex);
            return col.renderer;
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    public boolean isCellEditable(int row, int col) {
        try {
            Column column = (Column) columns.get(col);
            return column.editable;
        } catch (IndexOutOfBoundsException e) {
            return false;
        }
    }

    private Object getCellValue(int rowIndex, int columnIndex) {
        List record;
        record = (List) rows.get(rowIndex);
        return record.get(columnIndex);
    }

    /**
     * Adds the same array count times. Each row gets its own list, but the cell objects are
     * shared.
     */
    public final void addRows(int count, Object[] row) {
        Checks.requireNonNullElements(row, false);
        assert (row.length == getColumnCount());
        for (int i = 0; i < count; i++) {
            addRow(row);
        }
    }
}
