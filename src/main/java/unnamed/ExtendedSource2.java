/*
 * Declares no members of its own beyond those inherited from NodeFactory.
 */
package unnamed;

public interface ExtendedSource2 extends NodeFactory {
}
