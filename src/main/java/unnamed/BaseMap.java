package unnamed;

import java.util.HashMap;

/**
 * A hash map created with its initial capacity, load factor and resize threshold; the threshold is
 * the capacity times the load factor, the point at which the table doubles.
 */
public abstract class BaseMap extends HashMap implements MapBase {

    protected BaseMap(int initialCapacity, float loadFactor, int threshold) {
        super(initialCapacity, loadFactor);
        Checks.checkArgument(threshold == (int) (initialCapacity * loadFactor));
    }

    /** Walks the keys, in the map's order. */
    public MapIterator iterator() {
        final java.util.Iterator keys = keySet().iterator();
        return new MapIterator() {
            public boolean hasNext() {
                return keys.hasNext();
            }

            public Object next() {
                return keys.next();
            }
        };
    }
}
