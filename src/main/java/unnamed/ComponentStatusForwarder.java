package unnamed;

/**
 * Forwards every state change to ComponentSource.handleStatusEvent with the captured source.
 */
public final class ComponentStatusForwarder implements StateListener
{

    private final ComponentSource source;

    ComponentStatusForwarder(ComponentSource sourceIn)
    {
        source = sourceIn;
    }

    public final void stateChanged(StatusEvent2 statuseventIn2)
    {
        ComponentSource.handleStatusEvent(source, statuseventIn2);
    }
}
