package unnamed;

/**
 * The state of a session resource: OPENING while it is being opened (or opened again after it was
 * lost), ACTIVE while it is open, CLOSED once it was closed for good. Compared by identity.
 */
public final class ResourceState
{
    public static final ResourceState OPENING = new ResourceState("Opening");
    public static final ResourceState ACTIVE = new ResourceState("Active");
    public static final ResourceState CLOSED = new ResourceState("Closed");

    private final String name;

    private ResourceState(String name)
    {
        this.name = name;
    }

    public String toString()
    {
        return name;
    }
}
