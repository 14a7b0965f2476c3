/*
 * Extends Base without adding any members.
 */
package unnamed;

public interface Marker extends Base {
}
