package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A resource holding a yes/no value that its listeners follow; it has no value (is not
 * available) until one is set.
 */
public class FlagResource
{
    private final String name;
    private final List listeners = new ArrayList();
    private volatile Boolean value;

    public FlagResource(String name)
    {
        this.name = name;
    }

    public final boolean isAvailable()
    {
        return value != null;
    }

    /** The value; false while there is none. */
    public final boolean isSet()
    {
        Boolean v = value;
        return v != null && v.booleanValue();
    }

    /** Gives the flag a value; the listeners are told when it changed. */
    public final void set(boolean flag)
    {
        Boolean old = value;
        value = Boolean.valueOf(flag);
        if (old == null || old.booleanValue() != flag)
            fire(new ResourceEvent(this, ResourceEvent.FLAG_CHANGED));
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
        return name + "=" + value;
    }
}
