/*
 * Marker type joining Marked and Capability, and it adds no members.
 */
package unnamed;

public interface Playable extends Marked, Capability {
}
