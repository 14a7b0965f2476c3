package unnamed;

/**
 * The response view of a node (RESPONSE): a view over the node's context, started, paused and
 * stopped with its screen. The card factories build it from the context alone;
 * {@link ResultTableResponse} adds the results of the node's result table.
 */
public class Response extends ViewLifecycleAdapter
{
    public Response(Described described)
    {
        super(described);
    }
}
