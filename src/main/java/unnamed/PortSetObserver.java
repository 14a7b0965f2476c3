/*
 * Marker type that adds no members of its own to Base.
 */
package unnamed;

public interface PortSetObserver extends Base{
}
