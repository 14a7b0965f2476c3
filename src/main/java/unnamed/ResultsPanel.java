package unnamed;

/**
 * Reads a value for every item of an EventBatch through a ChannelGroup and writes the values back
 * into the items' handlers.
 */
public class ResultsPanel extends BaseComponent
{
    private ChannelGroup model;

    private EventBatch source;

    private TableRegistry factory;

    private NodeSource context;

    public ResultsPanel(Described component, TableRegistry mgr, NodeSource ctx, EventBatch src)
    {
        super(component);
        factory = mgr;
        context = ctx;
        // Initial interval, passed to the channel group in setSource.
        setInterval(4000);
        if(src != null)
            setSource(src);
    }

    /**
     * Marks each item active and looks up its handler under the node provider's protection
     * context. The previous group is stopped before it is replaced.
     */
    public final void setSource(EventBatch s)
    {
        ObjectInstance common = null;
        source = s;
        RadioTransport destinations[] = source.itemsArray();
        NamedItem2 infos[] = new NamedItem2[destinations.length];
        for(int i = 0; i < destinations.length; i++)
        {
            destinations[i].setActive(true);
            DataItem info = destinations[i].findHandler(ContextSpec.of(ProtectionContext.fromIdentifiable(context.getNodeProvider()), true));
            infos[i] = info.item;
            // Ends up holding the last item's channels. With an empty batch it stays null.
            common = info.address;
        }

        if(model != null)
            model.stopAll();
        model = new ChannelGroup(factory, context, infos, common, new Callback() {
            public final void run()
            {
                rebuild();
            }
        }
);
        model.setInterval(interval);
    }

    private synchronized void rebuild()
    {
        // Writes nothing until every value in the group is ready.
        if(!model.allReady())
            return;
        // Writes are bracketed by begin and end, and listeners are told only after end.
        source.begin();
        RadioTransport dests[] = source.itemsArray();
        for(int i = 0; i < dests.length; i++)
        {
            RadioTransport rt = dests[i];
            DataItem info = rt.findHandler(ContextSpec.of(ProtectionContext.fromIdentifiable(context.getNodeProvider()), true));
            info.setValue(model.getValue(info.item));
            try
            {
                rt.registerHandler(info);
            }
            // a failed registration is ignored
            catch(ConfigurationException e) { }
        }

        source.end();
        fireDataChanged();
    }

    /**
     * Callbacks for a reply status of the terminal (e.g. 0x20, no such object) to the objects of
     * this panel, each run with the panel's node by {@link #statusReceived} while enabled.
     */
    public final void addClickCallback(int status, ClickCallback callback)
    {
        Checks.requireNonNull(callback);
        clickCallbacks.put(new Integer(status), callback);
    }

    /** The terminal answered a read of the panel's objects with this status. */
    public final void statusReceived(int status)
    {
        ClickCallback callback = (ClickCallback) clickCallbacks.get(new Integer(status));
        if (callback != null && callback.isEnabled())
            callback.handleEvent(context.getNodeProvider());
    }

    private final java.util.Map clickCallbacks = new java.util.HashMap();

    public final void start()
    {
        model.startAll();
    }

    public final void stop()
    {
        model.stopAll();
    }

    public final void onTrigger(int interval)
    {
        if(model != null)
            model.setInterval(interval);
    }

    public final void reset()
    {
    }

    public final void setShowLabels(boolean st)
    {
        model.batched = st;
    }

    public final void setDense(boolean st)
    {
        model.synchronous = st;
    }
}
