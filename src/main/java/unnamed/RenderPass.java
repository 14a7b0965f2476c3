package unnamed;

/**
 * A model that is ready once its values are in, and is told when the pass that reads them ends.
 */
public interface RenderPass
{
    boolean isReady();

    void onReady(ConnectionPairVisitor visitor);
}
