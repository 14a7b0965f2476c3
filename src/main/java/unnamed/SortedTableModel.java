package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Presents the wrapped model's rows in the order of one column. sortedRows maps each view index to
 * a SortRow that holds its model row.
 */
public class SortedTableModel
    implements TableModel
{
    private TableModel model;

    /**
     * -1 means no sort column, and buildRowList then keeps model order.
     */
    private int sortColumn = -1;

    /**
     * One SortRow per model row, in display order. Indexes into this list are the row indexes that
     * callers and listeners see.
     */
    private List sortedRows;

    private List listeners = new ArrayList();

    /**
     * Keyed by boxed column index. A column with no entry falls back to ComparableComparator.
     */
    private Map comparators = new HashMap();

    private boolean reversed = false;

    public SortedTableModel(TableModel tableModel)
    {
        model = tableModel;
        sortedRows = buildRowList();
        model.addTableModelListener(new TableModelListener() {
            public final void tableChanged(TableModelEvent e)
            {
                // TableModelEvent types: -1 is DELETE, 1 is INSERT and 0 is UPDATE.
                if(e.getType() == -1)
                {
                    removeRows(e.getFirstRow(), e.getLastRow());
                } else
                if(e.getType() == 1)
                {
                    insertRows(e.getFirstRow(), e.getLastRow());
                } else
                if(e.getType() == 0)
                {
                    updateRows(e.getFirstRow(), e.getLastRow(), e.getColumn());
                    // A change to all columns (-1) or to the sort column can move rows, so the
                    // order is rebuilt after the update events.
                    if(e.getColumn() == -1 || e.getColumn() == sortColumn)
                        resort();
                }
            }
        });
}

    public final void setComparator(int col, Comparator comparator)
    {
        comparators.put(new Integer(col), comparator);
    }

    private void insertRows(int first, int last)
    {
        assert first <= last;
        SortRow newRows[] = new SortRow[(last - first) + 1];
        for(int i = 0; i < newRows.length; i++)
            newRows[i] = new SortRow(model, first + i, sortColumn, rowComparator());
        // The rows at or after first move down by the number inserted.
        for(int i = 0; i < sortedRows.size(); i++)
            ((SortRow)sortedRows.get(i)).shift(first, newRows.length, sortColumn);

        Arrays.sort(newRows);
        // the new rows are sorted, so each insertion point lies at or after the previous one
        int position = 0;
        for(int i = 0; i < newRows.length; i++)
        {
            SortRow next = newRows[i];
            // Stops at the first row not smaller than the new one, so a new row goes before
            // existing rows that compare equal.
            for(; position < sortedRows.size() && next.compareTo(sortedRows.get(position)) > 0; position++);
            sortedRows.add(position, next);
            // One event per row, at its index at the moment of insertion, so listeners see the
            // list grow one row at a time.
            fireRowsChanged(position, position, -1, 1);
        }

    }

    private void removeRows(int first, int last)
    {
        assert first <= last;
        for(int i = 0; i < sortedRows.size();)
        {
            SortRow row = (SortRow)sortedRows.get(i);
            if(row.inRange(first, last))
            {
                // i stays put after a removal because the next row has shifted into slot i.
                sortedRows.remove(i);
                fireRowsChanged(i, i, -1, -1);
            } else
            {
                i++;
            }
        }
        // The rows after last move up by the number deleted.
        for(int i = 0; i < sortedRows.size(); i++)
            ((SortRow)sortedRows.get(i)).shift(last + 1, first - last - 1, sortColumn);

        // Covers the whole remaining list. With an empty list this reports rows 0 to -1.
        fireRowsChanged(0, sortedRows.size() - 1, -1, 0);
    }

    /**
     * Model rows map to scattered view positions, so each matching row is reported on its own,
     * with the changed column.
     */
    private void updateRows(int first, int last, int col)
    {
        assert first <= last;
        for(int i = 0; i < sortedRows.size(); i++)
        {
            SortRow row = (SortRow)sortedRows.get(i);
            if(row.inRange(first, last))
                fireRowsChanged(i, i, col, 0);
        }

    }

    private void resort()
    {
        List newRows = buildRowList();
        // resort runs only after update events, which leave the row count unchanged.
        assert newRows.size() == sortedRows.size();
        // replace each run of rows whose position changed and report it as one update
        for(int i = 0; i < sortedRows.size(); i++)
        {
            int start = i;
            for(; i < sortedRows.size(); i++)
            {
                SortRow newRow = (SortRow)newRows.get(i);
                SortRow oldRow = (SortRow)sortedRows.get(i);
                if(oldRow.sameRow(newRow))
                    break;
                sortedRows.set(i, newRow);
            }

            // Example: if slots 2, 3 and 4 changed and slot 5 matched, one event covers 2 to 4,
            // and the outer i++ skips slot 5.
            if(start != i)
                fireRowsChanged(start, i - 1, -1, 0);
        }

    }

    private List buildRowList()
    {
        int modelRows = model.getRowCount();
        List sorted = new ArrayList(modelRows);
        for(int i = 0; i < modelRows; i++)
            sorted.add(new SortRow(model, i, sortColumn, rowComparator()));

        if(sortColumn != -1)
            Collections.sort(sorted);
        return sorted;
    }

    /**
     * A new comparator is built on every call, so setComparator affects only SortRows created
     * afterwards.
     */
    private Comparator rowComparator()
    {
        Comparator rowComparator = (Comparator)comparators.get(new Integer(sortColumn));
        if(rowComparator == null)
            rowComparator = new ComparableComparator();
        // Reversal wraps whichever comparator was chosen, custom ones included.
        if(reversed)
            rowComparator = new ReverseComparator(rowComparator);
        return rowComparator;
    }

    /**
     * Read from sortedRows, so it matches the rows that listeners have been told about so far.
     */
    public int getRowCount()
    {
        return sortedRows.size();
    }

    public int getColumnCount()
    {
        return model.getColumnCount();
    }

    public String getColumnName(int column)
    {
        return model.getColumnName(column);
    }

    public Class getColumnClass(int column)
    {
        return model.getColumnClass(column);
    }

    public boolean isCellEditable(int row, int column)
    {
        // row is a view index, and the SortRow turns it into a model row.
        SortRow sortRow = (SortRow)sortedRows.get(row);
        return sortRow.isEditable(column);
    }

    public Object getValueAt(int row, int column)
    {
        SortRow sortRow = (SortRow)sortedRows.get(row);
        return sortRow.getValue(column);
    }

    public void setValueAt(Object value, int row, int column)
    {
        SortRow sortRow = (SortRow)sortedRows.get(row);
        sortRow.setValue(value, column);
    }

    public void addTableModelListener(TableModelListener l)
    {
        listeners.add(l);
    }

    /**
     * action is a TableModelEvent type (1 insert, -1 delete, 0 update). A column of -1 means all
     * columns.
     */
    private void fireRowsChanged(int firstRow, int lastRow, int column, int action)
    {
        TableModelEvent e = new TableModelEvent(this, firstRow, lastRow, column, action);
        for(Iterator iterator = listeners.iterator(); iterator.hasNext();)
        {
            TableModelListener l = (TableModelListener)iterator.next();
            l.tableChanged(e);
        }

    }

    public void removeTableModelListener(TableModelListener l)
    {
        listeners.remove(l);
    }
}
