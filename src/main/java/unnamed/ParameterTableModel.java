/*
 * Table model of key/value rows: column 0 shows a row's value and column 1 its display value, the
 * only column setValueAt writes. putRow adds or updates rows by key without firing events.
 * setValueByKey and setValueAt change the display value and fire a cell update. Columns are added
 * with a name and an editable flag.
 */
package unnamed;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public final class ParameterTableModel extends AbstractTableModel
{
    private final ArrayList columns;
    private final ArrayList rows;
    
    public ParameterTableModel() {
        this.columns = new ArrayList();
        this.rows = new ArrayList();
    }
    
    public final void addColumn(final String s, final boolean b) {
        final ParameterColumn column;
        (column = new ParameterColumn(null)).editable = b;
        column.name = s;
        this.columns.add(column);
        this.fireTableStructureChanged();
    }
    
    public final void setValueByKey(final String s, final String o) {
        final int index;
        // Unknown keys are ignored; the new text goes to the display column of the matching row.
        if ((index = this.indexOfKey(s)) >= 0 && index < this.rows.size()) {
            this.setValueAt(o, index, 1);
        }
    }
    
    /**
     * A new key gets a row with display value "----"; an existing key only has its value replaced.
     * No event is fired either way, so the view shows the change only after a later notification.
     */
    public final void putRow(final String key, final String value) {
        if (this.indexOfKey(key) == -1) {
            final RowInfo row;
            (row = new RowInfo(null)).value = value;
            row.key = key;
            row.displayValue = "----";
            this.rows.add(row);
        }
        else {
            ((RowInfo)this.rows.get(this.indexOfKey(key))).value = value;
        }
    }
    
    @Override
    public final int getColumnCount() {
        return this.columns.size();
    }
    
    @Override
    public final int getRowCount() {
        return this.rows.size();
    }
    
    @Override
    public final String getColumnName(final int n) {
        return ((ParameterColumn)this.columns.get(n)).name;
    }
    
    @Override
    public final Object getValueAt(final int n, final int n2) {
        switch (n2) {
            case 0: {
                return ((RowInfo)this.rows.get(n)).value;
            }
            case 1: {
                return ((RowInfo)this.rows.get(n)).displayValue;
            }
            default: {
                return null;
            }
        }
    }
    
    @Override
    public final void setValueAt(final Object o, final int n, final int n2) {
        switch (n2) {
            case 1: {
                ((RowInfo)this.rows.get(n)).displayValue = (String)o;
                break;
            }
            default: {
                // Any column other than 1 fails the assertion, and the update event below is still
                // fired.
                Assert.fail();
                break;
            }
        }
        this.fireTableCellUpdated(n, n2);
    }
    
    @Override
    public final Class getColumnClass(final int n) {
        Class columnClass = Object.class;
        final Object valueAt;
        // The column class is taken from the value in the first row, or Object when that value is
        // null.
        if ((valueAt = this.getValueAt(0, n)) != null) {
            columnClass = valueAt.getClass();
        }
        return columnClass;
    }
    
    @Override
    public final boolean isCellEditable(final int n, final int n2) {
        // Editability depends only on the column and is the same for every row.
        return ((ParameterColumn)this.columns.get(n2)).editable;
    }
    
    private int indexOfKey(final String s) {
        for (int i = 0; i < this.rows.size(); ++i) {
            // Linear search where the first row with an equal key wins; -1 means the key is
            // absent.
            if (s.equals(((RowInfo)this.rows.get(i)).key)) {
                return i;
            }
        }
        return -1;
    }
}
