package unnamed;

/**
 * The circuits of a terminal: the circuit ends its modules offer (Circuit: the ports of one
 * connection type of a module) and the circuits that connect a port of one end to a port of
 * another (Connection / Segment), as the terminal's circuit table holds them. Circuits are added,
 * changed and removed through the registry and written with the model's other edits. An
 * auxiliary port connected to the node controller's auxiliary end carries the terminal's NMS
 * data (the NCC port of the context). Models bind the registry (DataBinder) and follow its changes
 * (ItemChangeListener).
 */
public interface ConnectionRegistry extends CircuitChecker, Resolver2, ConnectionSource
{
    /** Whether the auxiliary port of the context is connected to the node controller. */
    boolean isConnected(String contextId, int port);

    /** Connects the auxiliary port of the context to a free node controller port, or disconnects it. */
    void setConnected(String contextId, int port, boolean connected);

    /** The auxiliary ports of the context connected to the node controller. */
    int[] findPorts(String contextId);

    /** The node controller port the auxiliary port of the context is connected to, 0 when none. */
    int getNccPort(String contextId, int port);

    // ---- circuit ends ---------------------------------------------------------------------

    /** The circuit end with the id in the family, or null. */
    Circuit getCircuit(String id, TributaryKind kind);

    /** The circuit ends of the family, ordered by slot. */
    Circuit[] circuitsOf(TributaryKind kind);

    /** True when the terminal has circuit ends of the family. */
    boolean hasCircuits(TributaryKind kind);

    /** True when the circuits of the end with the id can be changed. */
    boolean supports(String id);

    /** The ports of a circuit end, as a list offers them (number and label). */
    PortEntry[] getPortEntries(Circuit end);

    /** The ports of a circuit end with the circuit using each. */
    CircuitPort[] getPortStates(Circuit end);

    /** The first circuit end of a site, or null when it has none. */
    Circuit circuitOf(Site site);

    /** The site of a circuit end. */
    Badge badgeOf(Circuit end);

    // ---- circuits -------------------------------------------------------------------------

    /** Every circuit whose two ends the terminal has. */
    Segment[] getSegments();

    /** The circuits of a circuit end. */
    Segment[] getSegments(Circuit end);

    /** The circuits of a circuit end. */
    Connection[] getConnections(Circuit end);

    /** The circuits of a circuit end. */
    Connection[] connectionsOf(Circuit end);

    /** The circuits of the circuit table whose two ends the terminal has. */
    Segment[] getCircuits();

    /** True when a circuit has the name. */
    boolean contains(String name);

    /** True when more than one circuit has the name. */
    boolean isDuplicate(String name);

    // ---- changes --------------------------------------------------------------------------

    /**
     * Changes the circuit at a port of a circuit end: its name and both of its ports.
     *
     * @param end the circuit end
     * @param port the port of the end the circuit uses now
     * @param name the new name
     * @param from the circuit's first end, fromPort its new port there
     * @param to the circuit's other end, toPort its new port there
     */
    void updatePort(Circuit end, int port, String name, Circuit from, int fromPort, Circuit to, int toPort,
            boolean commissioned);

    /** Frees a port of a circuit end: the circuit using it is removed. */
    void setPortValue(Circuit end, ConnectionType type, int port);

    /** Moves the circuits from one circuit end to the same ports of another. */
    void moveConnections(Segment[] circuits, Circuit from, Circuit to);

    /** Adds a circuit between a port of one circuit end and a port of another. */
    void connectPortsWithFlag(Circuit a, ConnectionType aType, int aPort, Circuit b, ConnectionType bType, int bPort,
            boolean commissioned);

    /** Adds a circuit for each pair (first = port of a, second = port of b). */
    void connectOptions(Circuit a, ConnectionType aType, Circuit b, ConnectionType bType, IntPair[] ports);

    /** True when circuits can run between the two ends (same family, same traffic). */
    boolean canConnectCircuit(Circuit a, Circuit b);

    /** True when a circuit can be added between the two ports (both exist and are free). */
    boolean canConnectPorts(Circuit a, int aPort, Circuit b, int bPort);

    /** Adds a circuit; returns it, or null when the terminal's circuit table has no free entry. */
    Segment addCircuit(String name, Circuit from, int fromPort, Circuit to, int toPort);

    /** Removes a circuit. */
    void removeCircuit(Connection circuit);
}
