package unnamed;

/**
 * The table of remote endpoints (the remote terminal's IP address and context at each slot): a
 * row with no remote endpoint holds the default address.
 */
public final class RemoteEndpointTable
{
    private RemoteEndpointTable()
    {
    }

    /** The address of a row with no remote endpoint: 0.0.0.0. */
    public static Direction defaultAddress()
    {
        return new Direction("0.0.0.0");
    }
}
