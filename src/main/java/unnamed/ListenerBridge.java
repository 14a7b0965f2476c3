/*
 * Passes the source state of each incoming ValueEvent to the ScheduledDeviceTaskHandler given at
 * construction, through its static sourceStateChanged method.
 */
package unnamed;

public final class ListenerBridge
    implements ValueEventListener
{

    private final ScheduledDeviceTaskHandler target;

    public ListenerBridge(ScheduledDeviceTaskHandler scheduleddevicetaskhandler)
    {
        target = scheduleddevicetaskhandler;
    }

    public final void onEvent(ValueEvent valueevent)
    {
        ScheduledDeviceTaskHandler.sourceStateChanged(target, valueevent.getSourceState());
    }
}
