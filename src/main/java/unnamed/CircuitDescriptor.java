package unnamed;

/**
 * What names a circuit end in the terminal's circuit table: its id ("slot2", "slot1/aux") and its
 * connection type.
 */
public final class CircuitDescriptor
{
    public final String id;
    public final ConnectionType type;

    public CircuitDescriptor(String id, ConnectionType type)
    {
        Checks.requireNonNull(id, type);
        this.id = id;
        this.type = type;
    }

    public final boolean equals(Object o)
    {
        return o instanceof CircuitDescriptor && ((CircuitDescriptor) o).id.equals(id)
                && ((CircuitDescriptor) o).type == type;
    }

    public final int hashCode()
    {
        return id.hashCode();
    }

    public final String toString()
    {
        return id;
    }
}
