package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the models that poll a table of the terminal and keep one record (View) for each of its
 * rows, the records made by a ViewFactory for each row's instance. The objects of a record are
 * those of the record the factory makes for instance 0 (its probe set); the table is read through
 * the registry's shared tables in the node's context while anyone listens to the model, again
 * every refresh interval, and each row's values are handed to its record. The model is valid once
 * the table was read and the models it is built from are valid.
 * <p>
 * A model it is built from is added with {@link #addModelSource} (it decides the readiness), a
 * model whose changes it follows with {@link #addStateProvider} (its changes reach
 * {@link #onStateChanged}). When the rows of the table change, {@link #rebuild} runs.
 */
public abstract class EntryController extends ModelController
{
    /** The refresh interval until another is set, in milliseconds. */
    public static final int DEFAULT_INTERVAL = 4000;

    private final TableRegistry registry;
    private final NodeSource node;
    private final Map records = new LinkedHashMap();
    private final List listeners = new ArrayList();
    private final Callback onRead = new Callback()
    {
        public void run()
        {
            rowsRead();
        }
    };
    private ViewFactory factory;
    private RowSource table;
    private NamedItem2[] columns;
    private int refreshInterval = DEFAULT_INTERVAL;
    private volatile boolean loaded;

    protected EntryController(Described host, TableRegistry registry, NodeSource node)
    {
        super(host);
        Checks.requireNonNull(registry, node);
        this.registry = registry;
        this.node = node;
    }

    /** Sets the factory of the records; it must be set before anyone listens to the model. */
    public final void setViewFactory(ViewFactory factory)
    {
        Checks.requireNonNull(factory);
        this.factory = factory;
    }

    /** Sets how often the table is read again while the model is listened to. */
    public final void setRefreshInterval(int milliseconds)
    {
        refreshInterval = milliseconds;
    }

    /** A model this one is built from: this model is ready once it is valid. */
    public final void addModelSource(ModelSource source)
    {
        bind(source);
    }

    /** A model whose changes reach {@link #onStateChanged}. */
    public final void addStateProvider(StateProvider provider)
    {
        addListener(provider);
    }

    /** The records, one a row of the table, in the order the terminal reported the rows. */
    public final Collection getViews()
    {
        synchronized (records)
        {
            return Collections.unmodifiableList(new ArrayList(records.values()));
        }
    }

    /** A model this one follows changed; the listeners are told after this. */
    public void onStateChanged(ChangeEvent3 event)
    {
    }

    public void onSourceChanged(ChangeEvent3 event)
    {
        onStateChanged(event);
        fireStop();
    }

    /** The rows of the table changed: the listeners are told. */
    public void rebuild()
    {
        fireStop();
    }

    /** The first listener makes the model read its table, and read it again every interval. */
    public void onItemAdded(ValueChangeListener2 listener)
    {
        boolean first;
        synchronized (listeners)
        {
            first = listeners.isEmpty() && !listeners.contains(listener);
            if (!listeners.contains(listener))
                listeners.add(listener);
        }
        super.onItemAdded(listener);
        if (first)
            watch();
    }

    /** With the last listener gone the table is no longer read. */
    public void onItemRemoved(ValueChangeListener2 listener)
    {
        boolean last;
        synchronized (listeners)
        {
            last = listeners.remove(listener) && listeners.isEmpty();
        }
        super.onItemRemoved(listener);
        if (last)
            unwatch();
    }

    /** Reads the table again now. */
    public void refresh()
    {
        super.refresh();
        RowSource read = table;
        if (read instanceof ConnectionHandler)
            ((ConnectionHandler) read).getTarget().activate();
    }

    private synchronized void watch()
    {
        if (table != null)
            return;
        Checks.requireNonNull(factory);
        RadioTransport[] objects = factory.create(new ObjectInstance(0)).getProbeSet().itemsArray();
        ContextSpec context = contextSpec();
        columns = new NamedItem2[objects.length];
        for (int i = 0; i < objects.length; i++)
            columns[i] = objects[i].findHandler(context).item;
        table = registry.getList(Source.createWithOptions(context(), columns, refreshInterval, false, true));
        table.itemAdded(onRead);
    }

    private synchronized void unwatch()
    {
        if (table != null)
            table.itemChanged(onRead);
        table = null;
    }

    private ProtectionContext context()
    {
        return ProtectionContext.fromIdentifiable(node.getNodeProvider());
    }

    private ContextSpec contextSpec()
    {
        return ContextSpec.of(context(), true);
    }

    /** A read of the table ended: each row's values go to its record. */
    private void rowsRead()
    {
        RowSource read;
        NamedItem2[] asked;
        synchronized (this)
        {
            read = table;
            asked = columns;
        }
        if (!(read instanceof ListEntry) || !((ListEntry) read).isEnabled())
            return;
        ListEntry rows = (ListEntry) read;
        ContextSpec context = contextSpec();
        boolean changed = !loaded;
        Map found = new LinkedHashMap();
        for (int row = 0; row < rows.getRowCount(); row++)
        {
            ObjectInstance instance = rows.getInstance(row);
            View record;
            synchronized (records)
            {
                record = (View) records.get(instance);
            }
            if (record == null)
            {
                record = factory.create(instance);
                changed = true;
            }
            found.put(instance, record);
            apply(record, rows, row, asked, context);
        }
        synchronized (records)
        {
            changed |= !found.keySet().equals(records.keySet());
            records.clear();
            records.putAll(found);
        }
        loaded = true;
        if (changed)
            rebuild();
    }

    /** Hands one row's values to the objects of its record, as one change. */
    private static void apply(View record, ListEntry rows, int row, NamedItem2[] asked, ContextSpec context)
    {
        EventBatch values = record.getProbeSet();
        RadioTransport[] objects = values.itemsArray();
        values.begin();
        try
        {
            for (int i = 0; i < objects.length && i < asked.length; i++)
            {
                try
                {
                    DataItem item = objects[i].findHandler(context);
                    item.setValue(rows.getValueAt(row, asked[i]));
                    objects[i].registerHandler(item);
                }
                catch (ConfigurationException e)
                {
                    // The object keeps its value.
                }
                catch (IllegalArgumentException e)
                {
                    // The row holds no value of the object.
                }
            }
        }
        finally
        {
            values.end();
        }
    }

    /** True once the table was read and every model this one is built from is valid. */
    public boolean isValid()
    {
        return loaded && super.isValid();
    }

    /** True once the table was read and every source that can be shown is visible. */
    public boolean isVisible()
    {
        return loaded && super.isVisible();
    }
}
