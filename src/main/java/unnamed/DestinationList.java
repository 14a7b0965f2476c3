package unnamed;

/**
 * Base of a model that holds licence keys (DestinationKey: a module's position with the capacity
 * and modulation it sends and receives) over a configuration source: the keys as last set, and
 * whether the list is read only when asked or again and again.
 */
public abstract class DestinationList extends BaseComponent
{
    protected final ConfigSource source;
    private DestinationKey[] keys = new DestinationKey[0];

    protected DestinationList(Described described, ConfigSource source)
    {
        super(described);
        Checks.requireNonNull(source);
        this.source = source;
        addSource(source);
    }

    /** Reads the list only when asked (true) or again and again (false). */
    public abstract void setAutoRefresh(boolean autoRefresh);

    /** The keys as last set. */
    public final synchronized DestinationKey[] getKeys()
    {
        return keys.clone();
    }

    /** Takes the keys; the listeners are told. */
    protected final void setKeys(DestinationKey[] keys)
    {
        Checks.requireNonNullElements(keys, false);
        synchronized (this)
        {
            this.keys = keys.clone();
        }
        updateState();
    }
}
