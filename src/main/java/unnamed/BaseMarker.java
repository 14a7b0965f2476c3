/*
 * Subtype of Base that adds no members and serves as a marker type.
 */
package unnamed;

public interface BaseMarker extends Base {
}
