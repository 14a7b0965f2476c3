package unnamed;

import wmt.common.framework.EventOID;

/**
 * Polls a radio card's alarm states (ALARM_STATES) every interval while attached; the listeners
 * are told after each read.
 */
public final class EventAlarmSensor extends BaseComponent
{
    private final ChannelGroup poller;
    private String name;

    public EventAlarmSensor(Context settings, TableRegistry registry, NodeSource source, RemotePeripheral unit,
            EventOID event)
    {
        super(settings);
        Checks.requireNonNull(event);
        poller = new ChannelGroup(registry, source, new NamedItem2[] { Attributes.ALARM_STATES }, new Callback()
        {
            public void run()
            {
                if (poller.allReady())
                    fireDataChanged();
            }
        });
        if (unit != null)
            addListener(unit);
    }

    /** The name the reading is known by. */
    public final void setName(String name)
    {
        this.name = name;
    }

    public final String getName()
    {
        return name;
    }

    public void onTrigger(int interval)
    {
        poller.setInterval(interval);
    }

    public void onAttach()
    {
        poller.startAll();
    }

    public void onDetach()
    {
        poller.stopAll();
    }
}
