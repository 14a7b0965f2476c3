/*
 * Extends Base with a single query, isEnabled.
 */
package unnamed;

public interface Toggleable extends Base {
    boolean isEnabled();
}
