/*
 * Marker type that extends Base and declares no members of its own.
 */
package unnamed;

public interface Configurable extends Base {
}
