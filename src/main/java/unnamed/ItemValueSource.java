package unnamed;

/**
 * The value of a ListenerEntry's component as its scope reads it out. It only shows the value
 * (nothing is taken); it has one while the entry has a component, and is visible then or when
 * the entry is not hidden while empty.
 */
public final class ItemValueSource implements ValueFilter
{
    private final ListenerEntry entry;
    private final Scope scope;

    public ItemValueSource(ListenerEntry entry, Scope scope)
    {
        Checks.requireNonNull(entry, scope);
        this.entry = entry;
        this.scope = scope;
    }

    /** Finds the entry's component and follows it. */
    final void follow()
    {
        entry.onAdded();
    }

    public final Object getValue()
    {
        ChangeListener4 component = entry.getComponent();
        return component == null ? null : scope.read(component);
    }

    public final boolean accepts(Object value)
    {
        return false;
    }

    public final boolean isEnabled()
    {
        return entry.getComponent() != null;
    }

    public final boolean isVisible()
    {
        return entry.getComponent() != null || !entry.isHiddenWhenEmpty();
    }

    public final void itemAdded(Callback callback)
    {
        entry.getListeners().itemAdded(callback);
    }

    public final void itemRemoved(Callback callback)
    {
        entry.getListeners().itemRemoved(callback);
    }

    public final void itemChanged(Callback callback)
    {
        entry.getListeners().itemChanged(callback);
    }

    public final boolean isActive()
    {
        return entry.getListeners().isActive();
    }
}
