/*
 * Marker interface extending Scrollable that declares no members of its own.
 */
package unnamed;

public interface Refreshable extends Scrollable {
}
