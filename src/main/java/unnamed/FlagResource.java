package unnamed;

/**
 * A resource holding a yes/no value that its listeners follow; it has no value (is not
 * available) until one is set.
 */
public class FlagResource extends ListenedResource
{
    private volatile Boolean value;

    public FlagResource(String name)
    {
        super(name);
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
            fire(ResourceEvent.FLAG_CHANGED);
    }

    public String toString()
    {
        return name + "=" + value;
    }
}
