package unnamed;

/**
 * The rows of one object of the terminal (a table column) as an indexed store: read through a
 * list of the registry (shared with other tables of the same object and context), each row
 * editable, the edits written when the model's changes are sent. The terminal's tables hold the
 * rows it reports, so the store's capacity is its size.
 */
public final class ObservableList implements IndexedStore, ConnectionHandler
{
    /** The list the rows are read through. */
    public final ListEntry items;
    private final SelectionSpec spec;

    /** A table over a list the registry already holds. */
    public ObservableList(SelectionSpec spec, ListEntry items)
    {
        Checks.requireNonNull(spec, items);
        this.spec = spec;
        this.items = items;
    }

    /** A table with a list of its own, read through the provider. */
    public ObservableList(SelectionSpec spec, ValueProvider provider)
    {
        this(spec, new ListEntry(spec.toSortSpec(), provider));
    }

    // ---- IndexedStore --------------------------------------------------------------------

    public final Object getItem(int i)
    {
        return items.getValueAt(i, spec.operand);
    }

    public final boolean trySet(int i, Object value)
    {
        return items.tryUpdate(i, spec.operand, value);
    }

    /**
     * @throws ValidationException always: the terminal's table holds a fixed number of rows
     */
    public final void add(Object value) throws ValidationException
    {
        throw new ValidationException("The table " + spec.operand.name + " holds " + getSize() + " rows, no more");
    }

    /**
     * @throws UnsupportedOperationException always: rows of the terminal's tables are not
     *         removed
     */
    public final void removeAt(int i)
    {
        throw new UnsupportedOperationException("Rows of " + spec.operand.name + " cannot be removed");
    }

    public final int getSize()
    {
        return items.getRowCount();
    }

    public final int getCapacity()
    {
        return getSize();
    }

    // ---- ConnectionHandler ----------------------------------------------------------------

    public final DeferredValueController getTarget()
    {
        return items.getTarget();
    }

    public final void setListener(TaskRunner2 runner)
    {
        items.setListener(runner);
    }

    public final void start()
    {
        items.start();
    }

    public final boolean isVisible()
    {
        return items.isVisible();
    }

    public final void setHandler(Callback handler)
    {
        items.setHandler(handler);
    }

    public final boolean isReady()
    {
        return items.isReady();
    }

    public final boolean isEnabled()
    {
        return items.isEnabled();
    }

    public final void itemAdded(Callback callback)
    {
        items.itemAdded(callback);
    }

    public final void itemRemoved(Callback callback)
    {
        items.itemRemoved(callback);
    }

    public final void itemChanged(Callback callback)
    {
        items.itemChanged(callback);
    }

    public final boolean isActive()
    {
        return items.isActive();
    }
}
