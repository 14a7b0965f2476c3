package unnamed;

/**
 * Names a screen to show together with the data it is opened for (the selected module, for
 * example). Two events are equal when name and data are equal.
 */
public class RecordEvent
{
    public final String name;
    public final Object data;

    public RecordEvent(String name)
    {
        this(name, null);
    }

    public RecordEvent(String name, Object data)
    {
        Checks.requireNonNull(name);
        this.name = name;
        this.data = data;
    }

    public final boolean equals(Object object)
    {
        if (this == object) { return true; }
        if (!(object instanceof RecordEvent)) { return false; }
        RecordEvent other = (RecordEvent) object;
        return name.equals(other.name) && (data != null ? data.equals(other.data) : other.data == null);
    }

    public final int hashCode()
    {
        return 29 * name.hashCode() + (data != null ? data.hashCode() : 0);
    }

    public final String toString()
    {
        return data != null ? name + "[" + data + "]" : name;
    }
}
