package unnamed;

/**
 * Follows the reconnection of the terminal connection: a reconnect starts, each retry is
 * attempted, or the reconnect is given up.
 */
public interface SourceContext
{
    void reconnectStarted();

    void reconnectAttempted();

    void reconnectAbandoned();
}
