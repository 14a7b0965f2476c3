package unnamed;

/**
 * Receives the replies of one request session: called once per reply frame, with an event whose
 * getSourceState() takes the received reply messages from the session.
 */
public interface ResponseCallback
{
    void onResponse(ValueEvent event);
}
