package unnamed;

/**
 * A tree table model whose list columns offer each row its own choices (the ports a circuit can
 * be moved to).
 */
public interface Qw extends TreeTableModel
{
    /** The choices of a list column for a node: an Object[], or null for none. */
    Object getPortItems(Object node, int column);
}
