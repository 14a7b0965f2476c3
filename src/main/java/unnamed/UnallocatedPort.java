/*
 * Tree node for a free port, numbered from the node info's rank, that always reports itself
 * available.
 */
package unnamed;

public final class UnallocatedPort extends TreeItemNode {

    public UnallocatedPort(NodeInfo nodeInfo) {
        super(nodeInfo);
        this.portNumber = nodeInfo.rank;
    }

    /** The number of the free port. */
    public final int getPortNumber() {
        return portNumber;
    }

    /**
     * Set once in the constructor from the node info's rank.
     */
    private final int portNumber;

    public final boolean isAvailable() {
        return true;
    }

    public final String describe() {
        return "Unallocated Port";
    }
}
