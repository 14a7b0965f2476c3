package unnamed;

/**
 * One row of a terminal table (an IndexedStore) as a single value: the row's value, read while
 * the value is watched, in step with the table's reads.
 */
public final class RowMonitor extends IndexedValueSource
{
    public RowMonitor(IndexedStore table, int row)
    {
        super(table, row);
    }
}
