package unnamed;

/**
 * Base of a polled list of the terminal's modules with the capacity and modulation each sends and
 * receives (DestinationKey entries): the entries as last read, the modules found by name, and the
 * hooks of the polling (the interval, live updates, start and stop).
 */
public abstract class StatusListBase extends BaseComponent
{
    /** The interval the list is read at (ms), as last set. */
    protected int priority;

    private final Layer2Controller modules;
    private DestinationKey[] entries = new DestinationKey[0];

    protected StatusListBase(Described described, Layer2Controller modules)
    {
        super(described);
        Checks.requireNonNull(modules);
        this.modules = modules;
    }

    /** Hook run when the interval changes: the list is read at the new interval. */
    public abstract void refreshRow(int index);

    /** Reads the list only when asked (true) or again and again (false). */
    public abstract void setAutoRefresh(boolean autoRefresh);

    public final void onTrigger(int interval)
    {
        priority = interval;
        refreshRow(interval);
    }

    /** The position of the module with the context name, or null. */
    protected final ComponentIcon findComponent(String name)
    {
        return modules.findComponent(name);
    }

    /** The entries as last read. */
    public final synchronized DestinationKey[] getEntries()
    {
        return entries.clone();
    }

    /** Takes the entries read; the listeners are told. */
    protected final void setEntries(DestinationKey[] read)
    {
        Checks.requireNonNull(read);
        synchronized (this)
        {
            entries = read.clone();
        }
        updateState();
    }
}
