package unnamed;

/**
 * A circuit of the terminal as a view lists it: a Connection whose from end is the circuit end
 * it was read or made from.
 */
public final class Segment extends Connection
{
    public Segment(String name, boolean existing, TributaryKind kind, boolean commissioned, String fromEnd,
            int fromPort, String toEnd, int toPort, ConnectionRegistry registry, ConnectionStatus status)
    {
        super(name, existing, kind, commissioned, fromEnd, fromPort, toEnd, toPort, registry, status);
    }

    /** The circuit end the circuit runs from. */
    public final Circuit getFromCircuit()
    {
        return getFromPole();
    }
}
