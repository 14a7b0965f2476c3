/*
 * Adds no members; it is Resettable under a separate type name.
 */
package unnamed;

public interface ExtendedSource extends Resettable
{
}
