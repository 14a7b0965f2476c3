package unnamed;

/**
 * A port of a module as a list shows it: its number and its name, and as a node its label and
 * rank, which are the name and the number it was made with.
 */
public final class PortEntry extends NodeInfo
{
    public final int index;
    /** The name; a list may clear it for the entry it shows as current. */
    public String name;

    public PortEntry(int index, String name)
    {
        super(name == null ? "" : name, index);
        this.index = index;
        this.name = name;
    }

    /** The label, as lists and combo boxes show the port. */
    public final String toString()
    {
        return label;
    }

    /** Entries of the same port number are equal, whatever their names. */
    public final boolean equals(Object o)
    {
        return o instanceof PortEntry && ((PortEntry) o).index == index;
    }

    public final int hashCode()
    {
        return index;
    }
}
