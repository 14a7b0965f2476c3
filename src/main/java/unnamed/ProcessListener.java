/*
 * Marker interface extending Base that declares no members of its own.
 */
package unnamed;

public interface ProcessListener extends Base
{
}
