package unnamed;

/**
 * A handler for messages and for arrays of values.
 */
public interface MessageHandler {
    
    /**
     * Handles a message.
     */
    void handle(MessageSink message);

    /**
     * Handles an array of values.
     */
    void handleValues(Object[] newValues);
}
