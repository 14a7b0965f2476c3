package unnamed;

/**
 * Reads the terminal's event log for a handler (TrapSender) while it is open: at once, every
 * refresh interval after that, and whenever the log's last-change index moves. Each read asks
 * first for the log's defaults (its number of entries), which the handler uses to correct the
 * position reached (a log that was emptied starts again), then walks the rows after that
 * position and hands each row to the handler, in log order.
 */
public final class SnmpSession extends BaseComponent
{
    /** The most rows one read takes. */
    private static final int ROWS_PER_READ = 1000;

    private final RequestHandler2 handler;
    private final Bus bus;
    private final NodeSource nodeSource;
    private final BoundedIntParam lastChangeIndex;
    private final RecordStore store;
    private final MessageRunner runner;
    /** The instance of the last row read; 0 before the first. */
    private ObjectInstance position = new ObjectInstance(0);

    private final ChangeListener2 indexMoved = new ChangeListener2()
    {
        public void onChange(FlagEvent event)
        {
            if (active)
                loadValues();
        }
    };

    public SnmpSession(RequestHandler2 handler, Described described, Bus bus, NodeSource nodeSource,
            int refreshInterval, BoundedIntParam lastChangeIndex, RecordStore store)
    {
        super(described);
        Checks.requireNonNull(new Object[] { handler, bus, nodeSource, lastChangeIndex, store });
        this.handler = handler;
        this.bus = bus;
        this.nodeSource = nodeSource;
        this.lastChangeIndex = lastChangeIndex;
        this.store = store;
        this.interval = refreshInterval;
        this.runner = new MessageRunner(new Reader(), PowerSource.getInstance());
    }

    /** Starts reading the log. */
    public final void open()
    {
        lastChangeIndex.addListener(indexMoved);
        attach();
    }

    /** Stops reading the log; a read under way is dropped. */
    public final void close()
    {
        lastChangeIndex.removeListener(indexMoved);
        detach();
    }

    /** The instance of the last row read. */
    public final synchronized ObjectInstance getPosition()
    {
        return position;
    }

    public void loadValues()
    {
        if (runner.isRunning())
            return;
        runner.read(readEnded);
    }

    /** The listeners are told when a read ends. */
    public void updateView()
    {
    }

    public void onDetach()
    {
        runner.cancel();
    }

    /** One read of the log: the defaults, then the rows after the position reached. */
    private final class Reader extends AbstractMessage
    {
        Reader()
        {
            super(described.describe(), bus, nodeSource);
        }

        public void sendCapabilities(MessageSink sink)
        {
            handler.registerDefaults(sink);
        }

        public void parseCapabilities(Object[] values)
        {
            synchronized (SnmpSession.this)
            {
                ObjectInstance corrected = handler.clampCounter(position, values);
                if (corrected.getNumber() < position.getNumber())
                {
                    // The log holds fewer entries than were read: it was emptied or restarted.
                    store.clear();
                    handler.poll();
                }
                position = corrected;
            }
        }

        public void start(MessageSink sink)
        {
            ObjectInstance from;
            synchronized (SnmpSession.this)
            {
                from = new ObjectInstance(position.getNumber() + 1);
            }
            handler.registerEvents(sink, from);
            expectedCount = ROWS_PER_READ;
        }

        public boolean isWritable()
        {
            return false;
        }

        public void applyValues(Object[] row)
        {
            if (row.length == 0)
                return;
            ObjectInstance at = ((DataItem) row[0]).address;
            synchronized (SnmpSession.this)
            {
                if (at.getNumber() <= position.getNumber())
                    return;
                position = at;
            }
            handler.sendEvent(row);
        }
    }
}
