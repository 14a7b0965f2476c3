package unnamed;

/**
 * A port of a module as a list shows it: its number and its name.
 */
public final class PortEntry
{
    public final int index;
    /** The name; a list may clear it for the entry it shows as current. */
    public String name;

    public PortEntry(int index, String name)
    {
        this.index = index;
        this.name = name;
    }

    /** The name, as lists and combo boxes show the port. */
    public final String toString()
    {
        return name;
    }
}
