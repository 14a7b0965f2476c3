package unnamed;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Uses interface {@link Comparable} to determine if one object is less than, greater then, or equal to another.
 */
public final class ComparableComparator implements Serializable, Comparator {
    /**
     * The comparator holds no state, so one shared instance serves everywhere.
     */
    private static final ComparableComparator INSTANCE = new ComparableComparator();

    public static ComparableComparator getInstance() {
        return INSTANCE;
    }

    /**
     * Compare the two given objects.
     *
     * @param object1 The first object. Must implement the {@link Comparable} interface.
     * @param object2 The second object. Must implement the {@link Comparable} interface.
     * @return A negative integer, zero, or a positive integer as the first argument is less than, equal to, or greater
     *         than the second.
     */
    public final int compare(final Object object1, final Object object2) {
        // Throws ClassCastException when object1 is not Comparable. A null object1 is not handled.
        return ((Comparable) object1).compareTo(object2);
    }

    /**
     * A constant hash is consistent with equals, which treats every instance of this class as
     * equal.
     */
    public final int hashCode() {
        return "ComparableComparator".hashCode();
    }

    public final boolean equals(final Object object) {
        return (this == object) || ((null != object) && object.getClass().equals(getClass()));
    }
}
