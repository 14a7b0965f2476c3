package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The data the program keeps in the terminal for its history screens (HistoryKey): read from the
 * terminal's objects when the store is attached and on each refresh, written to them at once
 * when saved. The listeners are told after each read and each save.
 */
public final class HistoryStore extends ViewLifecycleAdapter
{
    private final Map values = new HashMap();
    /** The keys saved since the last read began: that read's older data does not replace them. */
    private final Set saved = new HashSet();
    private final Bus bus;
    private final NodeSource nodeSource;
    private final MessageRunner runner;

    public HistoryStore(Described described, Bus bus, NodeSource nodeSource)
    {
        super(described);
        Checks.requireNonNull(bus, nodeSource);
        this.bus = bus;
        this.nodeSource = nodeSource;
        runner = new MessageRunner(new Reader(), PowerSource.getInstance());
    }

    /** The data last read or saved under the key, or null when there is none. */
    public final synchronized byte[] load(HistoryKey key)
    {
        byte[] data = (byte[]) values.get(key);
        return data != null ? data.clone() : null;
    }

    /** Keeps the data under the key and writes it to the terminal's object. */
    public final void save(HistoryKey key, byte[] data)
    {
        Checks.requireNonNull(key, data);
        synchronized (this)
        {
            values.put(key, data.clone());
            saved.add(key);
        }
        MessageSink set = new MessageSink();
        OctetStringValue item = new OctetStringValue(contextOf(), key.object, new ObjectInstance(0));
        item.data = data.clone();
        set.add(item);
        PowerSource.getInstance().submit(new ValueEventListener()
        {
            public void onEvent(ValueEvent event)
            {
            }
        }, set, QueryOptions.of(Protocol.DATA));
        fireStop();
    }

    private ContextSpec contextOf()
    {
        return ContextSpec.parse(nodeSource.getNodeProvider().getCode(), true);
    }

    /** Reads every key's object, unless a read is under way already. */
    public void loadValues()
    {
        if (!runner.isRunning())
        {
            synchronized (this)
            {
                saved.clear();
            }
            runner.read(readEnded);
        }
    }

    /** The listeners are told when a read ends. */
    public void updateView()
    {
    }

    public void onDetach()
    {
        runner.cancel();
    }

    /** Reads every key's object. */
    private final class Reader extends AbstractMessage
    {
        Reader()
        {
            super(described.describe(), bus, nodeSource);
        }

        public void start(MessageSink sink)
        {
            for (int i = 0; i < HistoryKey.ALL.length; i++)
                sink.add(new OctetStringValue(getAddress(), HistoryKey.ALL[i].object, new ObjectInstance(0)));
        }

        public boolean isWritable()
        {
            return false;
        }

        public void applyValues(Object[] items)
        {
            synchronized (HistoryStore.this)
            {
                for (int i = 0; i < items.length && i < HistoryKey.ALL.length; i++)
                    if (items[i] instanceof OctetStringValue && !saved.contains(HistoryKey.ALL[i]))
                        values.put(HistoryKey.ALL[i], ((OctetStringValue) items[i]).data.clone());
            }
        }
    }
}
