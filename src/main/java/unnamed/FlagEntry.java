package unnamed;

/**
 * A yes/no object of one instance (a bin's invalid or inaccurate flag …), held in an
 * ObservableValue; on the wire an integer truth value (ByteFormatter: 1 = true, 2 = false).
 */
public class FlagEntry implements RadioTransport
{
    private final String name;
    private final NamedItem2 type;
    private final ChannelTable2 owner;
    private final ObservableValue flag;

    /**
     * @param initial the value until the terminal's is read
     * @param active whether the value is taken as read (see setActive)
     * @param editable ignored
     */
    public FlagEntry(String name, NamedItem2 type, ChannelTable2 owner, boolean initial, boolean active,
            boolean editable)
    {
        this.name = name;
        this.type = type;
        this.owner = owner;
        flag = new ObservableValue(this, Boolean.class, Boolean.valueOf(initial));
        flag.frozen = active;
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
            flag.fireCurrent();
            throw new ValueField("Decode error",
                    LineBuffer.changeReport(name, "Unknown (" + code + ")", String.valueOf(getValue())));
        }
    }

    public final DataItem findHandler(ContextSpec context)
    {
        CircuitDetails item = new CircuitDetails(context, type, owner);
        item.value = ByteFormatter.fromBoolean(getValue());
        return item;
    }

    public final boolean getValue()
    {
        return ((Boolean) flag.getValue()).booleanValue();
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
        return name + "[" + owner + "]=" + getValue();
    }
}
