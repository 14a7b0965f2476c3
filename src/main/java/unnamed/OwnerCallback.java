package unnamed;

/**
 * Refreshes the given FilterView with the registry and filter captured at construction.
 */
public final class OwnerCallback
    implements Callback
{
    private final TableRegistry registry;

    private final ValueFilter filter;

    private final FilterView owner;

    public OwnerCallback(FilterView to, TableRegistry r, ValueFilter fil)
    {
        owner = to;
        registry = r;
        filter = fil;
    }

    public final void run()
    {
        FilterView.refresh(owner, registry, filter);
    }
}
