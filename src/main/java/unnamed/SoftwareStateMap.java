package unnamed;

import java.awt.EventQueue;

/**
 * The software state of each plug-in as the terminal reports it, read every second while
 * attached and again whenever the components change: its install state (SOFTWARE_STATE) and the
 * progress of a load (SOFTWARE_PROGRESS) at the plug-in's context, and whether the terminal
 * supports software loading (SOFTWARE_LOAD_SUPPORTED), which makes it the feature gate of the
 * software screen. A plug-in that has no software state reads as UNAVAILABLE.
 */
public final class SoftwareStateMap extends ComponentSettingsMap implements FeatureGate
{
    /** Milliseconds between two reads. */
    public static final int POLL_INTERVAL = 1000;
    private static final int TIMEOUT = 10000;

    private final Object lock = new Object();
    private boolean reading;
    private volatile boolean read;
    private volatile boolean supported;

    public SoftwareStateMap(Described described, InventorySource inventory)
    {
        super(described, inventory);
        addChangeListener(inventory.getModel());
        setInterval(POLL_INTERVAL);
    }

    /** A read of the timer, or of attach: made off the event thread. */
    public void refresh()
    {
        readLater();
    }

    /** The components changed: their states are read. */
    public void onSourceChanged(ChangeEvent3 evt)
    {
        readLater();
    }

    /** Reads now; on the event thread the read is made on a thread of its own. */
    public void processAll()
    {
        if (EventQueue.isDispatchThread())
            readLater();
        else
            readNow();
    }

    public void resetAll()
    {
        restartAlarm();
    }

    public void pauseAll()
    {
        stopNow();
    }

    public boolean isAvailable()
    {
        return supported && PowerSource.getInstance().getConnection() != null;
    }

    public boolean isEnabled()
    {
        return isAvailable();
    }

    /** True once the states were read. */
    public boolean isValid()
    {
        return read && super.isValid();
    }

    private void readLater()
    {
        synchronized (lock)
        {
            if (reading)
                return;
            reading = true;
        }
        Thread thread = new Thread(new Runnable()
        {
            public void run()
            {
                try
                {
                    readNow();
                }
                finally
                {
                    synchronized (lock)
                    {
                        reading = false;
                    }
                }
            }
        }, "Software states");
        thread.setDaemon(true);
        thread.start();
    }

    /** Reads the states of every component and tells the listeners. */
    private void readNow()
    {
        TerminalConnection connection = PowerSource.getInstance().getConnection();
        if (connection == null)
            return;
        MessageSink gate = new MessageSink();
        gate.add(new CircuitDetails(ContextSpec.DEFAULT, Attributes.SOFTWARE_LOAD_SUPPORTED, 0));
        MessageSink gateReply = connection.sendRequestAndWait(gate, QueryOptions.of(Protocol.QUERY), TIMEOUT);
        if (gateReply == null)
            return;
        supported = !gateReply.isError() && ((CircuitDetails) gateReply.toArray()[0]).value == 1;

        PhysicalComponent[] components = getComponents();
        for (int i = 0; i < components.length; i++)
        {
            PhysicalComponent component = components[i];
            ContextSpec context;
            try
            {
                context = ContextSpec.of(component.getPosition().getSlot(), true);
            }
            catch (IllegalArgumentException e)
            {
                apply(component, InstallState.UNAVAILABLE, -1);
                continue;
            }
            MessageSink request = new MessageSink();
            request.add(new CircuitDetails(context, Attributes.SOFTWARE_STATE, 0));
            request.add(new CircuitDetails(context, Attributes.SOFTWARE_PROGRESS, 0));
            MessageSink reply = connection.sendRequestAndWait(request, QueryOptions.of(Protocol.QUERY), TIMEOUT);
            if (reply == null)
                return;
            if (reply.isError())
                apply(component, InstallState.UNAVAILABLE, -1);
            else
            {
                Object[] values = reply.toArray();
                int progress = ((CircuitDetails) values[1]).value;
                apply(component, InstallState.fromCode(((CircuitDetails) values[0]).value),
                        progress < -1 || progress > 100 ? -1 : progress);
            }
        }
        read = true;
        EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                fireDataChanged();
            }
        });
    }

    private void apply(PhysicalComponent component, InstallState state, int progress)
    {
        try
        {
            setValue(component, state);
            setIndex(component, progress);
        }
        catch (IllegalArgumentException e)
        {
            // The component went while it was read.
        }
    }
}
