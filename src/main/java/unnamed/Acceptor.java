package unnamed;

/**
 * Receives and processes objects supplied from an independent source.
 */
public interface Acceptor
{
    /**
     * Posts a new message for processing.
     *
     * @param message to process.
     */
    void accept(Object message);

}
