package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A resource that its listeners follow (StateResource, FlagResource); a listener added twice is
 * told once.
 */
public abstract class ListenedResource
{
    protected final String name;
    private final List listeners = new ArrayList();

    protected ListenedResource(String name)
    {
        this.name = name;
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

    /** Tells the listeners of a change of the type (a ResourceEvent type). */
    protected final void fire(int type)
    {
        ResourceListener[] targets;
        synchronized (this)
        {
            targets = (ResourceListener[]) listeners.toArray(new ResourceListener[listeners.size()]);
        }
        ResourceEvent event = new ResourceEvent(this, type);
        for (int i = 0; i < targets.length; i++)
            targets[i].resourceChanged(event);
    }
}
