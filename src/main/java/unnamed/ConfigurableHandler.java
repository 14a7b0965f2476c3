/*
 * Declares no members; it only combines Selectable2 and RouteInfo into one type.
 */
package unnamed;

public interface ConfigurableHandler extends Selectable2, RouteInfo
{
}
