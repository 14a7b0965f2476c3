package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Timer;

/**
 * A class representing a port stream controller listening for data on
 * multiple channels.
 */
public class ChannelGroup
{
    /**
     * Constructor.
     *
     * @param source the provider of filters for the channels associated with the ports.
     * @param settings contains the node providing the data.
     * @param dataKeys an array of the branches to read from.
     * @param completion the callback to notify once all channels have been
     * opened.
     *
     */
    public ChannelGroup(Connector source, NodeSource settings, NamedItem2[] dataKeys,
                        Callback completion)
    {
        // Uses default options built from ObjectInstance(0).
        this(source, settings, dataKeys, new ObjectInstance(0), completion);        
    }

    /**
     * Constructor.
     *
     * @param source the provider of filters for the channels associated with the ports.
     * @param settings contains the node providing the data.
     * @param dataKeys an array of the branches to read from.
     * @param options the options for the filters channels.
     * @param completion the callback to notify once all channels have been
     * opened.
     */
    public ChannelGroup(Connector source, NodeSource settings, NamedItem2[] dataKeys,
                        ObjectInstance options, Callback completion)
    {
        this.source = source;
        this.settings = settings;
        this.dataKeys = dataKeys;
        this.options = options;
        this.completion = completion;
    }
    
    /**
     * Sets the polling interval.
     * <p>
     * The interval is used when the channels are created, so it only takes effect
     * on the next start.
     *
     * @param duration the polling interval (only applied when neither batched
     * nor synchronous).
     */
    public synchronized final void setInterval(int duration)
    {
        // A negative interval is rejected.
        Assert.check(duration >= 0);
        this.delay = duration;
    }

    /**
     * Starts all connections and read operations.
     */
    public final void startAll()
    {
        // Channels must be stopped with stopAll before a second start, or the empty-map assertion
        // in createChannels fails.
        createChannels();
        for(Iterator e = channels.values().iterator(); e.hasNext();)
        {
            ValueFilter filter = (ValueFilter)e.next();
            filter.itemAdded(listener);
        }
        startPolling();

        // Indicate that we are done with pending request for starting all channels
        fireCompleted();
    }

    /**
     * Stops all connections and read operations.
     */
    public final void stopAll()
    {
        poller.stop();
        for(Iterator e = channels.values().iterator(); e.hasNext();)
        {
            ValueFilter filter = (ValueFilter)e.next();
            filter.itemChanged(listener);
        }
        // Clearing the map lets the next startAll create the channels again.
        channels.clear();
    }        
    
    /**
     * Create the channel objects and populate the <code>channels</code> map.
     */
    private void createChannels()
    {
        assert channels.size() == 0;

        ProtectionContext context = ProtectionContext.fromIdentifiable(settings.getNodeProvider());

        for (int index = 0; index < dataKeys.length; index++)
        {
            NamedItem2 key = dataKeys[index];
            // Batched takes precedence over synchronous. The delay is used only when neither is
            // set.
            PortKey address = PortKey.of(context, key, options);
            ValueFilter filter = source.getCachedModel(address);
            assert filter != null;
            // If a key appears twice in dataKeys, the map keeps only the last filter for it.
            channels.put(key, filter);
        }
    }
    
    /**
     * Returns true if all channels are ready to use.
     *
     * @return true if all channels are ready to be used.
     */
    public final boolean allReady()
    {
        // An empty map counts as not ready, so getValue before startAll fails the assertion.
        if(channels.size() == 0)
        {
            return false;
        }

        for(Iterator e = channels.values().iterator(); e.hasNext();)
        {
            ValueFilter filter = (ValueFilter)e.next();
            if(!filter.isEnabled())
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Provides access to a field within the data set.
     *
     * @param dataKey the data key for which the value should be retrieved.
     *
     * @return the object value corresponding to the key.
     *
     * @throws AssertionError if the channels are not all ready and
     * assertions are enabled.
     *
     * @see #allReady()
     */
    public final Object getValue(NamedItem2 dataKey)
    {
        // Check for sanity
        assert allReady();
        // A key that is not among dataKeys gets null from the map, which gives a
        // NullPointerException.
        return ((ValueFilter)channels.get(dataKey)).getValue();
    }

    /**
     * Unless batched, the values are read again every delay milliseconds while the group runs.
     */
    private void startPolling()
    {
        poller.stop();
        if (batched || delay <= 0)
            return;
        poller.setDelay(delay);
        poller.setInitialDelay(delay);
        poller.start();
    }

    private void pollAll()
    {
        for (Iterator e = channels.values().iterator(); e.hasNext();)
        {
            Object filter = e.next();
            if (filter instanceof ConnectionHandler)
                ((ConnectionHandler) filter).getTarget().activate();
        }
    }

    private final Timer poller = new Timer(1000, new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            pollAll();
        }
    });

    private void fireCompleted()
    {
        completion.run();
    }

    /**
     * The connection listener.
     */
    private final ChannelGroup$Relay listener = new ChannelGroup$Relay(this, null);

    /**
     * The source object.
     */
    private Connector source;

    /**
     * A provider of node settings.
     */
    private NodeSource settings;

    /**
     * The data keys (i.e. the branches to read from).
     */
    private NamedItem2[] dataKeys;

    /**
     * The polling interval to use.
     */
    public int delay = 0;

    /**
     * The callback to notify once all channels have been opened.
     */
    private Callback completion;

    /**
     * The options for the filters channels.
     */
    private ObjectInstance options;

    /**
     * True if working in batch mode.
     */
    public boolean batched = false;
    
    /**
     * True if working with synchronous connections.
     */
    public boolean synchronous = false;

    /**
     * A map to hold the active channels.
     */
    private final Map channels = (
        new HashMap());

    public static void onCompleted(ChannelGroup group)
    {
        group.fireCompleted();
    }
}
