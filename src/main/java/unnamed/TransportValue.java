package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A terminal object of one instance, read and written as a RadioTransport (LevelInfo.SlotValue,
 * MembershipValue); its listeners are told of each change.
 */
public abstract class TransportValue implements RadioTransport
{
    protected final String name;
    protected final NamedItem2 object;
    protected final ObjectInstance instance;
    private final List listeners = new ArrayList();
    private boolean activeFlag;

    protected TransportValue(String name, NamedItem2 object, ObjectInstance instance)
    {
        this.name = name;
        this.object = object;
        this.instance = instance;
    }

    public final String getName()
    {
        return name;
    }

    public final void setActive(boolean active)
    {
        activeFlag = active;
    }

    public final boolean isActive()
    {
        return activeFlag;
    }

    public final void start()
    {
    }

    public final void addListener(ChangeListener2 listener)
    {
        synchronized (listeners)
        {
            if (!listeners.contains(listener))
                listeners.add(listener);
        }
    }

    public final void removeListener(ChangeListener2 listener)
    {
        synchronized (listeners)
        {
            listeners.remove(listener);
        }
    }

    /** Tells the listeners of a change, an edit or a value read. */
    final void fire(boolean edit)
    {
        Object[] all;
        synchronized (listeners)
        {
            all = listeners.toArray();
        }
        FlagEvent event = new FlagEvent(this, edit);
        for (int i = 0; i < all.length; i++)
            ((ChangeListener2) all[i]).onChange(event);
    }
}
