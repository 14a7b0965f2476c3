/*
 * Stateless empty class that the tree model and selection listener constructors accept.
 */
package unnamed;

public final class NodeAccessToken {
}
