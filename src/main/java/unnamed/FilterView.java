package unnamed;

/**
 * A view whose rows follow the value of a filter: each change of the filter shows the rows the
 * filter's new value selects (OwnerCallback runs the refresh).
 */
public abstract class FilterView
{
    /** Follows the filter from now on. */
    protected final void follow(TableRegistry registry, ValueFilter filter)
    {
        Checks.requireNonNull(registry, filter);
        filter.itemAdded(new OwnerCallback(this, registry, filter));
    }

    /** Shows the rows the filter value selects. */
    protected abstract void refresh(TableRegistry registry, Object filterValue);

    /** Shows the rows the filter's current value selects. */
    public static void refresh(FilterView view, TableRegistry registry, ValueFilter filter)
    {
        view.refresh(registry, filter.getValue());
    }
}
