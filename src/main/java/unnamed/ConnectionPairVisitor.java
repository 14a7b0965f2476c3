/*
 * Declares no members; ConnectionPair.visit takes it as a parameter.
 */
package unnamed;

public interface ConnectionPairVisitor
{
}
