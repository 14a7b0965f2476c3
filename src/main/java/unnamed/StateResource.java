package unnamed;

/**
 * A resource with a state (ResourceState) that its listeners follow. It starts OPENING.
 */
public class StateResource extends ListenedResource
{
    private volatile ResourceState state = ResourceState.OPENING;

    public StateResource(String name)
    {
        super(name);
    }

    public final ResourceState getState()
    {
        return state;
    }

    /** Moves to the state; the listeners are told when it is another one. */
    public final void setState(ResourceState newState)
    {
        Checks.requireNonNull(newState);
        if (state == newState)
            return;
        state = newState;
        fire(ResourceEvent.STATE_CHANGED);
    }

    public String toString()
    {
        return name + "=" + state;
    }
}
