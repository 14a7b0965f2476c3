package unnamed;

/**
 * Named on/off parameter of one object type and instance, held in an ObservableValue; on the
 * wire an integer truth value (ByteFormatter: 1 = true, 2 = false).
 */
public class FlagValue implements RadioTransport
{
    private final String name;
    private final NamedItem2 type;
    private final ObjectInstance owner;
    private final ObservableValue flag;

    public FlagValue(String name, NamedItem2 type, ObjectInstance owner)
    {
        this(name, type, owner, false);
    }

    /** @param initial the value until the terminal's is read */
    public FlagValue(String name, NamedItem2 type, ObjectInstance owner, boolean initial)
    {
        this.name = name;
        this.type = type;
        this.owner = owner;
        flag = new ObservableValue(this, Boolean.class, Boolean.valueOf(initial));
    }

    public final void registerHandler(DataItem item) throws ConfigurationException
    {
        assert item.item.equals(type);
        int code = ((CircuitDetails) item).value;
        try
        {
            flag.commit(Boolean.valueOf(ByteFormatter.toBoolean(code)));
        }
        catch (IllegalArgumentException e)
        {
            // The flag keeps its value; listeners see it again before the error is thrown.
            flag.fireCurrent();
            throw new ValueField("Decode error",
                    LineBuffer.changeReport(name, "Unknown (" + code + ")", String.valueOf(isSet())));
        }
    }

    public final DataItem findHandler(ContextSpec context)
    {
        CircuitDetails item = new CircuitDetails(context, type, owner);
        item.value = ByteFormatter.fromBoolean(isSet());
        return item;
    }

    public final String getName()
    {
        return name;
    }

    public final void addListener(ChangeListener2 listener)
    {
        flag.addListener(listener);
    }

    public final void removeListener(ChangeListener2 listener)
    {
        flag.removeListener(listener);
    }

    public final boolean isSet()
    {
        return ((Boolean) flag.getValue()).booleanValue();
    }

    /** Same as {@link #isSet()}. */
    public final boolean isOn()
    {
        return isSet();
    }

    /** Turns the parameter on or off: a change until it is written. */
    public final void setOn(boolean on)
    {
        flag.setPendingValue(Boolean.valueOf(on));
    }

    public final void setActive(boolean active)
    {
        flag.frozen = active;
    }

    public final boolean isActive()
    {
        return flag.frozen;
    }

    public final void start()
    {
        flag.acknowledge();
    }

    public String toString()
    {
        return name + "[" + owner + "]=" + isSet();
    }
}
