package unnamed;

import java.util.EventObject;

/**
 * Tells the holders of a lease that a resource in it changed. The type says what happened.
 */
public final class ResourceEvent extends EventObject
{
    /** A state resource moved to another state. */
    public static final int STATE_CHANGED = 2;
    /** A flag resource was set or cleared. */
    public static final int FLAG_CHANGED = 3;
    /** The lease was released; its resources are no longer the holder's. */
    public static final int RELEASED = 5;

    public final int type;

    public ResourceEvent(Object resource, int type)
    {
        super(resource);
        this.type = type;
    }

    public String toString()
    {
        return "ResourceEvent[" + type + " " + getSource() + "]";
    }
}
