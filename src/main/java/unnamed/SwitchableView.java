package unnamed;

/**
 * Something read from a source (a table, a list) that follows it: it is enabled and visible while
 * the source is, and whoever watches it watches the source.
 */
public abstract class SwitchableView implements Switchable
{
    private final Switchable source;

    protected SwitchableView(Switchable source)
    {
        this.source = source;
    }

    public boolean isEnabled()
    {
        return source.isEnabled();
    }

    public boolean isVisible()
    {
        return source.isVisible();
    }

    public final void itemAdded(Callback callback)
    {
        source.itemAdded(callback);
    }

    public final void itemRemoved(Callback callback)
    {
        source.itemRemoved(callback);
    }

    public final void itemChanged(Callback callback)
    {
        source.itemChanged(callback);
    }

    public final boolean isActive()
    {
        return source.isActive();
    }
}
