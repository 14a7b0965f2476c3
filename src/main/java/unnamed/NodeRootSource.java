package unnamed;

/**
 * The nodes that jobs run on.
 */
public interface NodeRootSource
{
    /** @return the top nodes, in their order */
    Selectable[] getNodes();
}
