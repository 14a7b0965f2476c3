/*
 * Abstract table model that forwards table, selection, column and row calls to a SelectionState
 * that ListenerRegistry builds around an adapter. The adapter reads cells through the subclass's
 * getCell and answers any cell write by calling onRowsChanged, dropping the value written. hasCell
 * reports every cell as present because supportsMultiSelect is constant true. Subclasses supply
 * only getCell and onRowsChanged.
 */
package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public abstract class ObservableTableModel extends BaseItem implements TableSelectionView
{
    private SelectionState delegate;

    public ObservableTableModel(final Described context)
    {
        super(context);

        // The anonymous adapter is the only path from the delegate back to this model's abstract
        // methods.
        this.delegate = ListenerRegistry.create(new TableAdapter()
        {
            public final Object getCell(final int row, final int column)
            {
                return ObservableTableModel.this.getCell(row, column);
            }


            public final void setCell(final Object value, final int row, final int column)
            {
                // The value and its row and column are ignored; the subclass only learns that rows
                // changed.
                ObservableTableModel.this.onRowsChanged();
            }


            public final boolean hasCell(final int row, final int column)
            {
                return supportsMultiSelect();
            }
        });
    }


    public final TableModel getTableModel()
    {
        return this.delegate.getTableModel();
    }


    public final boolean isPortEnabled(final int row)
    {
        return this.delegate.isPortEnabled(row);
    }


    public final CellInfo getPort(final int row)
    {
        return this.delegate.getPort(row);
    }


    public final void addColumn(final String string, final boolean flag, final CellInfo typeAccessor)
    {
        this.delegate.addColumn(string, flag, typeAccessor);
    }


    public final void setColumnEditable(final int columnIndex, final boolean flag)
    {
        this.delegate.setRowEnabled(columnIndex, flag);
    }


    public final void setRows(final Object[] ports)
    {
        this.delegate.addRow(ports);
    }


    public final void fireInserted()
    {
        this.delegate.clear();
    }


    public final void fireUpdated()
    {
        // fireUpdated and fireStructureChanged both end in the same delegate refresh.
        this.delegate.refresh();
    }


    public final void fireDeleted()
    {
        this.delegate.clearColumns();
    }


    public final void fireStructureChanged()
    {
        this.delegate.refresh();
    }


    public final Object valueAt(final int row, final int column)
    {
        return this.delegate.getCell(row, column);
    }


    public abstract Object getCell(int i, int j);


    public abstract void onRowsChanged();


    public final ListSelectionModel getSelectionModel()
    {
        return this.delegate.getSelectionModel();
    }


    public final int getSelectionCount()
    {
        return this.delegate.getSelectedIndex();
    }


    public final void setSortColumn(final int column)
    {
        this.delegate.setSelectedIndex(column);
    }


    public static boolean supportsMultiSelect()
    {
        return true;
    }
}
