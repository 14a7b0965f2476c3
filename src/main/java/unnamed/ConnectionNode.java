package unnamed;

/** A node of a connection (one end, or a protected pair of them) that hands itself to a visitor. */
public interface ConnectionNode
{
    void visit(ConnectionPairVisitor visitor);
}
