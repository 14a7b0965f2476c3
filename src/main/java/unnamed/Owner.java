package unnamed;

/**
 * The owner of the terminal's protection configuration: the node (the terminal) whose
 * protection contexts the pairs are kept under.
 */
public interface Owner
{
    /** The context of the owning node. */
    Context3 getNodeProvider();
}
