/*
 * Adds a column offset, a row offset and a page size to a sized table model, so one page of a
 * larger table can be mapped to model columns. Changes to the row offset or page size call
 * fireChangeEvent; a change to the column offset does not.
 */
package unnamed;

public abstract class TableModelBase
	extends SizedTableModel
    implements PagedTableModel
{
    public final void setColumnOffset(final int colIdx)
    {
        if (colIdx != this.columnOffset)
            this.columnOffset = colIdx;
    }

    public final void setRowOffset(final int rowIdx)
    {
        if (rowIdx != this.rowOffset)
        {
            this.rowOffset = rowIdx;

            this.fireChangeEvent();
        }
    }

    public final void setPageSize(final int c)
    {
        if(c != pageSize)
        {
            pageSize = c;

            this.fireChangeEvent();
        }
    }

    /**
     * Example: an offset of 10 with 5 columns accepts columns 10 to 14. With no columns, nothing
     * is in range.
     */
    public final boolean isColumnInRange(final int c)
    {
        if (getColumnCount() > 0)
            return (c < columnOffset + getColumnCount() && c >= columnOffset);
        else
            return false;
    }

    /**
     * Inverse of the offset: model column 12 with offset 10 gives local column 2. No range check
     * is made.
     */
    public final int toLocalColumn(int modelCol)
    {   return modelCol - columnOffset;     }

	public final void fireChangeEvent()
	{
        final Object[] listeners = listenerList.getListenerList();
        new ChangeEvent3(this);

        // only resolves the listener class; no listener is called
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if (valueListenerClass == null)
                valueListenerClass = loadClass("DS");
        }
	}

    public static java.lang.Class loadClass(final String name)
    {
        try
        {
            return java.lang.Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            // A missing class surfaces as an error, with the lookup failure kept as its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }


    public int columnOffset = 0;
    public int rowOffset    = 0;
    public int pageSize     = 0;
    public static java.lang.Class valueListenerClass;    
}
