package unnamed;

/**
 * The name SessionSender gives the reply callback of a request; the same contract as
 * ResponseCallback.
 */
public interface ResponseListener extends ResponseCallback
{
}
