/*
 * Marker interface that adds nothing beyond what Listener3 declares.
 */
package unnamed;

public interface ExtendedListener extends Listener3 {
}
