package unnamed;

/**
 * Names a resource a ResourceBroker hands out. Keys are compared by identity.
 */
public final class ResourceKey
{
    private final String name;

    public ResourceKey(String name)
    {
        Checks.requireNonNull(name);
        this.name = name;
    }

    public String toString()
    {
        return name;
    }
}
