/*
 * Marker interface that extends Base and adds no members.
 */
package unnamed;

public interface Described2 extends Base {
}
