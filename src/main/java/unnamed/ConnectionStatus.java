package unnamed;

/**
 * Where a circuit of the terminal comes from: an entry of the terminal's circuit table, or an
 * auxiliary port the terminal routes to its node controller for its own management (NMS) data.
 */
public final class ConnectionStatus
{
    /** A circuit of the circuit table, made and changed by the user. */
    public static final ConnectionStatus CONFIGURED = new ConnectionStatus("configured");
    /** An auxiliary port carrying the terminal's NMS data to the node controller. */
    public static final ConnectionStatus READY = new ConnectionStatus("NMS");

    private final String label;

    private ConnectionStatus(String label)
    {
        this.label = label;
    }

    public final String toString()
    {
        return label;
    }
}
