/*
 * Marker interface extending BaseInterface with no members of its own.
 */
package unnamed;

public interface ModelEventListener extends BaseInterface
{
}
