package unnamed;

/**
 * A port of a circuit end as a circuits view offers it: its number, and the circuit that uses it
 * (none when the port is unassigned). A port whose circuit cannot be changed from the view (the
 * terminal's NMS data) is locked.
 */
public final class CircuitPort
{
    /** The port number, from 1. */
    public final int index;
    /** The circuit using the port, or null. */
    public final Connection circuit;

    public CircuitPort(int index, Connection circuit)
    {
        this.index = index;
        this.circuit = circuit;
    }

    /** True when no circuit uses the port. */
    public final boolean isUnassigned()
    {
        return circuit == null;
    }

    /** True when the port's circuit cannot be changed from the view. */
    public final boolean isLocked()
    {
        return circuit != null && !circuit.isStandard();
    }

    public final String toString()
    {
        return "Port " + index;
    }
}
