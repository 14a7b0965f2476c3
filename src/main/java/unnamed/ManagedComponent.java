/*
 * Marker interface joining Trackable and Resettable, adding no members.
 */
package unnamed;

public interface ManagedComponent extends Trackable, Resettable {
}
