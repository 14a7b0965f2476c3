package unnamed;

/**
 * The descriptor a request handler gives each component it builds: the request name (see
 * ProtocolHandler.requestKey) and the connection listener of the handler's scope.
 */
public final class NamedRequest implements Context
{
    private final String name;
    private final ProtectionListener details;

    public NamedRequest(String name, ProtectionListener details)
    {
        Checks.requireNonNull(name, details);
        this.name = name;
        this.details = details;
    }

    public final String describe()
    {
        return name;
    }

    public final ProtectionListener getDetails()
    {
        return details;
    }

    public final String toString()
    {
        return name;
    }
}
