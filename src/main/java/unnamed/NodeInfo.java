package unnamed;

/**
 * Label and sort rank of a node of the module tree.
 */
public class NodeInfo
{
    public final String label;
    public final int rank;

    public NodeInfo(String label, int rank)
    {
        Checks.requireNonNull(label);
        this.label = label;
        this.rank = rank;
    }
}
