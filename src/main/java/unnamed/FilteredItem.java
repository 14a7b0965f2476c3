package unnamed;

/**
 * An event source that accepts the events which the given filter does not match.
 */
public final class FilteredItem extends EventSource implements Filter
{
    private final SavedSection filter;

    public FilteredItem( String sLabel, SavedSection filter)
    {
        super( sLabel);
        this.filter = filter;
    }

    public final boolean accepts( EventRecord e)
    {
        // Accepts every event that the filter does not report as before for its timestamp.
        if( !filter.isBefore( e.timestamp))
            return( true);
        return( false);
    }

}   // end class FilteredItem
