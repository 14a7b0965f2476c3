/*
 * Table model whose row and column counts are plain fields, both zero at first, set directly by
 * callers. The setters only store the new counts and fire no table events.
 */
package unnamed;

public abstract class SizedTableModel extends CellTableModel
{
    private int rowCount = 0;
    private int columnCount = 0;

    public int getRowCount()
    {
        return this.rowCount;
    }


    public final void setRowCount(final int rows)
    {
        if (rows != this.rowCount)
        {
            this.rowCount = rows;
        }
    }


    public int getColumnCount()
    {
        return this.columnCount;
    }


    public final void setColumnCount(final int columns)
    {
        if (columns != this.columnCount)
            this.columnCount = columns;
    }


    public final void notifyRowCountChanged(final int rowCount)
    {
        // The argument goes straight to fireCellUpdated; the stored row count is not touched.
        this.fireCellUpdated(rowCount);
    }
}
