package unnamed;

/**
 * Sends requests to the terminal: the items of the message are sent with the given options and
 * the listener is told of each reply. The returned packet stands for the request still under way
 * and can be cancelled.
 */
public interface ValueProvider {
    SessionPacket submit(ValueEventListener listener, MessageSink message, QueryOptions options);
}
