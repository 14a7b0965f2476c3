package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes a table of the terminal whose rows are the records (View) of a DataSource: the
 * objects of a record are those of the record its factory makes for instance 0 (getProbeSet),
 * the whole table is read with one walk, the factory gives the record of each row read (by the
 * row's instance) and the record takes the row's values; the records read replace the source's
 * entries when the read is over. A write sends each record's values, one row a request.
 */
public final class TributaryCollection extends AbstractMessage
{
    /** The most rows a read walks. */
    private static final int MAX_ROWS = 128;

    private final DataSource source;
    private final List rows = new ArrayList();
    private Object[] writing;
    private int next;

    public TributaryCollection(String name, Bus bus, NodeSource node, DataSource source)
    {
        super(name, bus, node);
        Checks.requireNonNull(source);
        this.source = source;
    }

    public final void start(MessageSink sink)
    {
        rows.clear();
        expectedCount = MAX_ROWS;
        RadioTransport[] objects = source.getPrimary().create(new ObjectInstance(0)).getProbeSet().itemsArray();
        for (int i = 0; i < objects.length; i++)
            sink.add(objects[i].findHandler(getAddress()));
    }

    public final void applyValues(Object[] items)
    {
        ObjectInstance instance = ((DataItem) items[0]).address;
        View record = source.getPrimary().create(instance);
        EventBatch values = record.getProbeSet();
        RadioTransport[] objects = values.itemsArray();
        values.begin();
        try
        {
            for (int i = 0; i < objects.length && i < items.length; i++)
            {
                try
                {
                    objects[i].registerHandler((DataItem) items[i]);
                }
                catch (ConfigurationException e)
                {
                    reportError(e.getProblem().toString());
                }
            }
        }
        finally
        {
            values.end();
        }
        if (!rows.contains(record))
            rows.add(record);
    }

    /** The read is over: the records read become the source's entries. */
    public final void finish()
    {
        if (!isWriting())
        {
            List entries = source.getEntries();
            synchronized (entries)
            {
                entries.clear();
                entries.addAll(rows);
            }
        }
        super.finish();
    }

    public final void fillDirtyParameter(MessageSink sink)
    {
        List entries = source.getEntries();
        synchronized (entries)
        {
            writing = entries.toArray();
        }
        next = 0;
        fillRow(sink);
    }

    public final void next(MessageSink sink)
    {
        fillRow(sink);
    }

    private void fillRow(MessageSink sink)
    {
        if (next >= writing.length)
        {
            complete();
            return;
        }
        RadioTransport[] objects = ((View) writing[next++]).getProbeSet().itemsArray();
        for (int i = 0; i < objects.length; i++)
            sink.add(objects[i].findHandler(writeContext()));
    }
}
