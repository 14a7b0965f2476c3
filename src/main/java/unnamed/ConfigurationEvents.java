package unnamed;

/**
 * The terminal's configuration events: while attached it reads the terminal's configuration
 * counter (CONFIG_REFRESH, which the terminal counts up whenever its configuration changes, a
 * card plugged in or a setting made elsewhere) every {@link #INTERVAL} milliseconds; when the
 * counter moved, everything the registry holds is read again and the listeners are told.
 */
public final class ConfigurationEvents extends BaseComponent implements Base
{
    /** Milliseconds between two reads of the counter. */
    public static final int INTERVAL = 5000;

    private final TableRegistry registry;
    private final ValueFilter counter;
    private Object last;
    private final Callback onRead = new Callback()
    {
        public void run()
        {
            counterRead();
        }
    };

    public ConfigurationEvents(Described described, TableRegistry registry)
    {
        super(described);
        Checks.requireNonNull(registry);
        this.registry = registry;
        counter = registry.getCachedModel(PortKey.createDefault(ProtectionContext.TERMINAL, Attributes.CONFIG_REFRESH));
        interval = INTERVAL;
    }

    public void onAttach()
    {
        counter.itemAdded(onRead);
    }

    public void onDetach()
    {
        counter.itemChanged(onRead);
    }

    /** Reads the counter again. */
    public void loadValues()
    {
        if (counter instanceof ConnectionHandler)
            ((ConnectionHandler) counter).getTarget().activate();
    }

    /** Every change of the terminal's configuration seen so far: the counter's value. */
    public final synchronized Object getCount()
    {
        return last;
    }

    private void counterRead()
    {
        Object value = counter.getValue();
        boolean moved;
        synchronized (this)
        {
            if (value == null || value.equals(last))
                return;
            moved = last != null;
            last = value;
        }
        if (moved)
        {
            registry.refreshAll();
            fireDataChanged();
        }
    }
}
