package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the rows of a table from the terminal: one get that walks the table (a continuous query
 * of every column at instance 0), one reply per row, until the terminal reports that no further
 * instance exists. When the walk ends the rows read (a List of Row) are handed to the sink,
 * which is then finished; a walk that fails hands nothing over and only finishes.
 */
public final class TableReader implements DeviceTaskHandler
{
    /** Reply status: no such instance (the table ends). */
    private static final int NO_SUCH_INSTANCE = 0x21;
    /** Reply status: end of the view (the table ends). */
    private static final int END_OF_VIEW = 0x22;

    /** One row of a table: its instance and the value of each column, in column order. */
    public static final class Row
    {
        public final ObjectInstance instance;
        public final Object[] values;

        Row(ObjectInstance instance, Object[] values)
        {
            this.instance = instance;
            this.values = values;
        }
    }

    private final ContextSpec context;
    private final List columns;
    private DeferredValueListener sink;
    private SessionPacket pending;
    private List rows;

    /**
     * @param context the context the table is read in
     * @param columns the objects of the columns (NamedItem2); the list may grow between reads
     */
    public TableReader(ContextSpec context, List columns)
    {
        Checks.requireNonNull(context, columns);
        this.context = context;
        this.columns = columns;
    }

    public final void register(DeferredValueListener listener)
    {
        this.sink = listener;
    }

    public final synchronized void handle(ValueProvider provider)
    {
        final NamedItem2[] asked = (NamedItem2[]) columns.toArray(new NamedItem2[columns.size()]);
        MessageSink request = new MessageSink();
        for (int i = 0; i < asked.length; i++)
            request.add(ObjectRegistry.createRequest(asked[i], Source.defaultScope(), context));
        rows = new ArrayList();
        final SessionPacket[] sent = new SessionPacket[1];
        pending = provider.submit(new ValueEventListener()
        {
            public void onEvent(ValueEvent event)
            {
                received(sent[0], asked, event);
            }
        }, request, QueryOptions.unlimitedOrdered(Protocol.QUERY));
        sent[0] = pending;
        if (pending == null)
        {
            // No connection: the walk ends at once without rows.
            rows = null;
            if (sink != null)
                sink.finish();
        }
    }

    private synchronized void received(SessionPacket session, NamedItem2[] asked, ValueEvent event)
    {
        if (session != null && session != pending)
            return;
        MessageSink reply = event.index == 0 ? event.getSourceState() : null;
        if (reply == null)
        {
            end(false);
            return;
        }
        if (reply.isError())
        {
            end(reply.status == NO_SUCH_INSTANCE || reply.status == END_OF_VIEW);
            return;
        }
        Object[] items = reply.toArray();
        Object[] values = new Object[asked.length];
        ObjectInstance instance = null;
        for (int i = 0; i < items.length && i < asked.length; i++)
        {
            DataItem item = (DataItem) items[i];
            values[i] = ObjectRegistry.decode(item, asked[i]);
            if (instance == null)
                instance = item.address;
        }
        if (rows != null)
            rows.add(new Row(instance, values));
        if (event.last)
            end(true);
    }

    private void end(boolean complete)
    {
        List read = rows;
        rows = null;
        pending = null;
        if (sink == null)
            return;
        if (complete && read != null)
            sink.accept(read);
        sink.finish();
    }

    public final boolean isPending()
    {
        return pending != null;
    }

    public final void clearPending()
    {
        pending = null;
    }

    /** A read is never sent again by itself: a new walk starts only after a reset. */
    public final boolean isLocked()
    {
        return true;
    }

    public final synchronized void reset()
    {
        if (pending != null)
            pending.cancel();
        pending = null;
        rows = null;
    }
}
