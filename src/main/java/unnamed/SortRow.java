package unnamed;

import java.util.Comparator;

import javax.swing.table.TableModel;

/**
 * One view row: a model row index plus the sort key captured when it was built.
 */
public final class SortRow
    implements Comparable
{
    private TableModel model;

    private int row;

    private Object value;

    private Comparator comparator;

    public SortRow(TableModel tableModel, int row, int column, Comparator rowComparator)
    {
        model = tableModel;
        this.row = row;
        // The key is read once. With no sort column the model row number is the key, so later cell
        // edits leave compareTo unchanged until the row is rebuilt.
        value = column != -1 ? getValue(column) : new Integer(row);
        comparator = rowComparator;
    }

    public final boolean isEditable(int column)
    {
        return model.isCellEditable(row, column);
    }

    public final Object getValue(int column)
    {
        return model.getValueAt(row, column);
    }

    public final void setValue(Object aValue, int column)
    {
        model.setValueAt(aValue, row, column);
    }

    public final int compareTo(Object row)
    {
        Object obj = ((SortRow)row).value;
        return comparator.compare(value, obj);
    }

    /**
     * Moves the model row index by delta when it is at or after from, as rows are inserted or
     * deleted before it. With no sort column the key is the row number, so it moves too.
     */
    public final void shift(int from, int delta, int column)
    {
        if (row >= from)
        {
            row += delta;
            if (column == -1)
                value = new Integer(row);
        }
    }

    /**
     * Matches by model row index only and ignores the key.
     */
    public final boolean sameRow(SortRow needle)
    {
        return row == needle.row;
    }

    /**
     * Both bounds inclusive.
     */
    public final boolean inRange(int start, int end)
    {
        return row >= start && row <= end;
    }
}
