package unnamed;

import java.util.HashMap;

/**
 * A hash map created with its initial capacity, load factor and resize threshold; the threshold is
 * the capacity times the load factor, the point at which the table doubles.
 */
public abstract class BaseMap extends HashMap {

    protected BaseMap(int initialCapacity, float loadFactor, int threshold) {
        super(initialCapacity, loadFactor);
        Checks.checkArgument(threshold == (int) (initialCapacity * loadFactor));
    }
}
