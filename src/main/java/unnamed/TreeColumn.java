package unnamed;

/**
 * A column of a table over tree nodes: its title, the class of its values and the key under
 * which the tree holds each node's value.
 */
public interface TreeColumn {
    String getTitle();

    Class getType();

    Object getKey();
}
