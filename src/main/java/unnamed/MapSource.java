/*
 * Supplies a Map on demand through its single get method.
 */
package unnamed;

import java.util.Map;

public interface MapSource {
    Map get();
}
