package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * A history table of the terminal: one record per bin (a quarter hour, a day …), held in a
 * RecordStore and read through the protocol. The subclass makes the record of a bin
 * ({@link #createRecord}); a read walks the table of the module from its first bin, each reply
 * row holding the objects of one bin, which go to that bin's record in the order the record
 * lists them ({@link View#getProbeSet()}). Bins the terminal no longer holds are dropped when a
 * read ends, and the listeners are then told if the read changed the records: a bin new, gone or
 * with other values.
 * <p>
 * The history reads when it is attached, every refresh interval after that, and whenever a
 * source it listens to changes (the terminal's last-change index of the table, its clock).
 */
public abstract class HistoryBase extends BaseComponent implements HistorySource
{
    /** The records, in the order of their bins' instances. */
    protected final List records;

    /** The tag the history's change events carry: the last-change index object. */
    protected final Object tag;

    private final RecordStore store;
    private final Bus bus;
    private final NodeSource nodeSource;
    private final MessageRunner runner;
    /** The last-change index panels among the sources: they read while the history is attached. */
    private final List panels = new ArrayList();
    private int capacity = Integer.MAX_VALUE;
    /** Set when a read changes the records (a bin new, gone or with other values). */
    private boolean changed;

    /**
     * Hears of every record's objects: a value read that differs from the one held. A record that
     * takes a listener when made (BinEntry) is made with it; the others have it added.
     */
    protected final ChangeListener2 recordChanged = new ChangeListener2()
    {
        public void onChange(FlagEvent event)
        {
            synchronized (HistoryBase.this)
            {
                changed = true;
            }
        }
    };

    protected HistoryBase(Described described, Bus bus, NodeSource nodeSource, int refreshInterval,
            BoundedIntParam lastChangeIndex, RecordStore store)
    {
        super(described);
        Checks.requireNonNull(bus, nodeSource, store);
        this.bus = bus;
        this.nodeSource = nodeSource;
        this.store = store;
        this.records = store.records;
        this.tag = lastChangeIndex;
        this.interval = refreshInterval;
        this.runner = new MessageRunner(new Reader(), PowerSource.getInstance());
    }

    protected HistoryBase(Described described, Bus bus, final Context3 context, int refreshInterval,
            BoundedIntParam lastChangeIndex, RecordStore store)
    {
        this(described, bus, new NodeSource()
        {
            public Context3 getNodeProvider()
            {
                return context;
            }
        }, refreshInterval, lastChangeIndex, store);
    }

    /** Makes the record of the bin at the given instance. */
    public abstract View createRecord(ObjectInstance index);

    /**
     * Listens to a source: a change of it reads the history again. The source's validity is
     * part of this history's readiness.
     */
    public final void addListener(DataBinder source)
    {
        bind(source);
        if (source instanceof ItemChangeListener)
            addListener((ItemChangeListener) source);
        if (source instanceof ActionPanel)
            panels.add(source);
    }

    /** The most bins a read takes (the terminal's depth of the table). */
    public final void setCapacity(int capacity)
    {
        this.capacity = Math.max(1, capacity);
    }

    /** The records, oldest instance first, as a new array. */
    public final synchronized View[] getViews()
    {
        return (View[]) records.toArray(new View[records.size()]);
    }

    /** The record's place in the list, found by identity; -1 for a record not in it. */
    protected final synchronized int indexOfRecord(Object record)
    {
        for (int i = 0; i < records.size(); i++)
            if (records.get(i) == record)
                return i;
        return -1;
    }

    /**
     * The start of the latest bin held, or the present time when the history holds none yet.
     */
    public final synchronized ZonedDate getLatest()
    {
        ZonedDate latest = null;
        for (int i = 0; i < records.size(); i++)
        {
            ZonedDate start = startOf(records.get(i));
            if (start != null && (latest == null || start.date.after(latest.date)))
                latest = start;
        }
        return latest != null ? latest : new ZonedDate(new Date(), TimeZone.getDefault());
    }

    private static ZonedDate startOf(Object record)
    {
        if (record instanceof SignalSource)
            return ((SignalSource) record).getInputPort();
        if (record instanceof BinEntry)
            return ((BinEntry) record).getTimestamp();
        return null;
    }

    /** Whether a read of the table is under way. */
    public final boolean isReading()
    {
        return runner.isRunning();
    }

    /** Reads the table again (a read under way is dropped); the listeners are told of a change. */
    public void loadValues()
    {
        runner.read(new Callback()
        {
            public void run()
            {
                synchronized (HistoryBase.this)
                {
                    if (!changed)
                        return;
                    changed = false;
                }
                readEnded.run();
            }
        });
    }

    /** The listeners are told when a read that changed the records ends, not when it begins. */
    public void updateView()
    {
    }

    public void onAttach()
    {
        for (int i = 0; i < panels.size(); i++)
            ((ActionPanel) panels.get(i)).attach();
    }

    public void onDetach()
    {
        runner.cancel();
        for (int i = 0; i < panels.size(); i++)
            ((ActionPanel) panels.get(i)).detach();
    }

    /** A source changed (a new bin was stored, the clock changed): the table is read again. */
    public void onSourceChanged(ChangeEvent3 evt)
    {
        if (active)
            loadValues();
    }

    /** Walks the table of the module and hands each bin's objects to its record. */
    private final class Reader extends AbstractMessage
    {
        private final List seen = new ArrayList();

        Reader()
        {
            super(described.describe(), bus, nodeSource);
        }

        public void start(MessageSink sink)
        {
            seen.clear();
            RadioTransport[] objects = createRecord(new ObjectInstance(0)).getProbeSet().itemsArray();
            for (int i = 0; i < objects.length; i++)
                sink.add(objects[i].findHandler(getAddress()));
            expectedCount = capacity;
        }

        public boolean isWritable()
        {
            return false;
        }

        public void applyValues(Object[] row)
        {
            if (row.length == 0)
                return;
            ObjectInstance index = ((DataItem) row[0]).address;
            View record;
            synchronized (HistoryBase.this)
            {
                record = store.get(index);
                if (record == null)
                {
                    record = createRecord(index);
                    if (!(record instanceof BinEntry))
                        record.getProbeSet().addListener(recordChanged);
                    store.put(index, record);
                    changed = true;
                }
                seen.add(index);
            }
            EventBatch batch = record.getProbeSet();
            RadioTransport[] objects = batch.itemsArray();
            batch.begin();
            try
            {
                for (int i = 0; i < objects.length && i < row.length; i++)
                {
                    try
                    {
                        // A value read as held is no change: the object keeps it.
                        if (!row[i].equals(objects[i].findHandler(getAddress())))
                            objects[i].registerHandler((DataItem) row[i]);
                    }
                    catch (ConfigurationException e)
                    {
                        reportError(objects[i].getName() + " [" + index + "]: " + e.getMessage());
                    }
                }
            }
            finally
            {
                batch.end();
            }
        }

        /** The walk reached the end of the table: the bins not met are gone from the terminal. */
        public void finish()
        {
            synchronized (HistoryBase.this)
            {
                int held = store.size();
                store.retain(seen);
                changed |= store.size() != held;
            }
            super.finish();
        }
    }
}
