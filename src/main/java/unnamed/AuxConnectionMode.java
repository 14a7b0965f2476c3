package unnamed;

/** How a multiplexed tributary connects its auxiliary ports: several, one, or none. */
public final class AuxConnectionMode
{
    public static final AuxConnectionMode MULTIPLE = new AuxConnectionMode("Multiple");
    public static final AuxConnectionMode SINGLE = new AuxConnectionMode("Single");
    public static final AuxConnectionMode NONE = new AuxConnectionMode("None");

    private final String name;

    private AuxConnectionMode(String name)
    {
        this.name = name;
    }

    public final String toString()
    {
        return name;
    }
}
