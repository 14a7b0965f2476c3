package unnamed;

/**
 * What one row of a pair's task view shows: one event of the terminal's event log.
 */
public final class RowData
{
    public final EventRecord record;

    public RowData(EventRecord record)
    {
        this.record = record;
    }
}
