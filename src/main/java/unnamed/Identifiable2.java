/*
 * Marker interface that extends Base and has no members of its own.
 */
package unnamed;

public interface Identifiable2 extends Base {
}
