package unnamed;

/**
 * How a node stands to the context it shares with another (a half of a protected pair): NONE when
 * it shares none, SELF when it is the active node of the context, OTHER when the other one is.
 */
public final class Relation
{
    public static final Relation NONE = new Relation("None");
    public static final Relation SELF = new Relation("Self");
    public static final Relation OTHER = new Relation("Other");

    private final String name;

    private Relation(String name)
    {
        this.name = name;
    }

    public final String toString()
    {
        return name;
    }
}
