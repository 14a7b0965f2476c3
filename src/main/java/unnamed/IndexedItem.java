package unnamed;

/**
 * One row of a table (IndexedStore) as a value: the row's value while the table holds it; whoever
 * watches it watches the table.
 */
public final class IndexedItem extends SwitchableView implements ValueFilter
{
    private final IndexedStore table;
    private final int row;

    public IndexedItem(IndexedStore table, int row)
    {
        super(table);
        Checks.requireNonNull(table);
        this.table = table;
        this.row = row;
    }

    /** The row's value, or null while the table does not hold the row. */
    public final Object getValue()
    {
        if (!isEnabled())
            return null;
        try
        {
            return table.getItem(row);
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
    }

    /** Changes the row; false when the table does not take the value. */
    public final boolean accepts(Object value)
    {
        return table.trySet(row, value);
    }

    /** True while the table has been read and holds the row. */
    public final boolean isEnabled()
    {
        return table.isEnabled() && row >= 0 && row < table.getSize();
    }
}
