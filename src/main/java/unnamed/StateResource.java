package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A resource with a state (ResourceState) that its listeners follow. It starts OPENING.
 */
public class StateResource
{
    private final String name;
    private final List listeners = new ArrayList();
    private volatile ResourceState state = ResourceState.OPENING;

    public StateResource(String name)
    {
        this.name = name;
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
        fire(new ResourceEvent(this, ResourceEvent.STATE_CHANGED));
    }

    public final synchronized void addListener(ResourceListener listener)
    {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public final synchronized void removeListener(ResourceListener listener)
    {
        listeners.remove(listener);
    }

    private void fire(ResourceEvent event)
    {
        ResourceListener[] targets;
        synchronized (this)
        {
            targets = (ResourceListener[]) listeners.toArray(new ResourceListener[listeners.size()]);
        }
        for (int i = 0; i < targets.length; i++)
            targets[i].resourceChanged(event);
    }

    public String toString()
    {
        return name + "=" + state;
    }
}
