package unnamed;

/**
 * A tree node for an auxiliary port the terminal routes to its node controller (NMS data): shown
 * under the circuit end it belongs to, not editable.
 */
public final class AuxPortNode extends TreeItemNode
{
    private final PortEntry port;

    public AuxPortNode(PortEntry port)
    {
        super(port);
        this.port = port;
    }

    /** The port number. */
    public final int getPortNumber()
    {
        return port.index;
    }

    public final boolean isAvailable()
    {
        return false;
    }

    public final String describe()
    {
        return "Auxiliary port " + port.index + " carrying NMS data";
    }
}
