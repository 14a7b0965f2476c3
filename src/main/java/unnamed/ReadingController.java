package unnamed;

/**
 * A reading of terminal values kept up to date by a RetryingConnection: the request is filled by
 * the reading's source, every reply's values go to the source, and after a reply of "no such
 * instance" (0x21) it is polled again (with auto refresh on) after the level in milliseconds.
 */
public class ReadingController
{
    private final RetryingConnection connection;
    private MessageHandler source;

    /**
     * @param owner the component the reading is for; it must be given but is not kept: the
     *        ReadingPanel made with the same owner is what shows the reading for it
     * @param walk read the instances that follow the ones the request names (getnext, the
     *        connection's backup protocol) instead of the named ones
     */
    public ReadingController(Described owner, boolean walk, Bus bus, NodeSource context)
    {
        Checks.requireNonNull(owner);
        connection = new RetryingConnection(this, null, bus, context);
        connection.useBackup = walk;
    }

    /** The source that fills each request (handle) and takes the values read (handleValues). */
    public final synchronized void setSource(MessageHandler source)
    {
        this.source = source;
    }

    /** Auto refresh: poll again after an invalid reading; off stops the polling for good. */
    public final void setAutoRefresh(boolean autoRefresh)
    {
        connection.cancelled = !autoRefresh;
    }

    /** The delay in milliseconds before each poll; more than 0. */
    public final void setLevel(int delay)
    {
        connection.setDelay(delay);
    }

    /** Sends the first request (setLevel and setSource first). */
    public final void start()
    {
        connection.start();
    }

    /** Fills the request about to be sent. */
    public final void bindSource(MessageSink request)
    {
        MessageHandler target;
        synchronized (this)
        {
            target = source;
        }
        if (target != null)
            target.handle(request);
    }

    /** Takes the values of a reply and passes them to the source. */
    public final void update(Object[] fields)
    {
        MessageHandler target;
        synchronized (this)
        {
            target = source;
        }
        if (target != null)
            target.handleValues(fields);
    }

    /** The object instance does not exist (yet): does nothing, the reading keeps no values. */
    public final void invalidate()
    {
    }
}
