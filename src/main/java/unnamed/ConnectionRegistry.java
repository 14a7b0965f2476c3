package unnamed;

/**
 * The cross-connections of a terminal's node controller: which of its ports are connected to
 * which port of a context (a card or unit), changed through the model and written with its
 * other edits. Models bind it (DataBinder) and follow its changes (ItemChangeListener).
 */
public interface ConnectionRegistry extends DataBinder, ItemChangeListener
{
    /** Whether the port of the context is connected. */
    boolean isConnected(String contextId, int port);

    /** Connects or disconnects the port of the context. */
    void setConnected(String contextId, int port, boolean connected);

    /** The connected ports of the context. */
    int[] findPorts(String contextId);

    /** The node controller port the port of the context is connected to. */
    int getNccPort(String contextId, int port);
}
