package unnamed;

import wmt.common.framework.EventOID;

/**
 * Polls whether one alarm of a radio card is raised: the card's alarm states (ALARM_STATES, one
 * byte an alarm, odd = raised), read every interval while attached, at the place the unit's alarm
 * definitions give the alarm's event OID.
 */
public final class EventAlarmSensor extends BaseComponent
{
    private final RemotePeripheral unit;
    private final EventOID event;
    private final ChannelGroup poller;
    private String name;
    private byte[] states = new byte[0];

    public EventAlarmSensor(Context settings, TableRegistry registry, NodeSource source, RemotePeripheral unit,
            EventOID event)
    {
        super(settings);
        Checks.requireNonNull(event);
        this.unit = unit;
        this.event = event;
        poller = new ChannelGroup(registry, source, new NamedItem2[] { Attributes.ALARM_STATES }, new Callback()
        {
            public void run()
            {
                if (poller.allReady())
                {
                    ByteBlock read = (ByteBlock) poller.getValue(Attributes.ALARM_STATES);
                    synchronized (EventAlarmSensor.this)
                    {
                        states = read == null ? new byte[0] : read.bytes;
                    }
                    fireDataChanged();
                }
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

    public final EventOID getEvent()
    {
        return event;
    }

    /** True when the alarm is known and raised. */
    public final synchronized boolean isRaised()
    {
        if (unit == null || unit.getAlarmView() == null)
            return false;
        FlowItem alarm = unit.getAlarmView().findByEventId(event);
        if (alarm == null || alarm.getNumber() < 0 || alarm.getNumber() >= states.length)
            return false;
        return (states[alarm.getNumber()] & 1) == 1;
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
