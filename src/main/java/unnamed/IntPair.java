package unnamed;

/**
 * Simple container for a pair of integer values.
 */
public final class IntPair {

    /** First of the two integer values. */
    public final int first;

    /** Second of the two integer values. */
    public final int second;

    /** Create pair with given values. */
    public IntPair(int first, int second) {
        // Both values are final and fixed at construction.
        this.first = first;
        this.second = second;
    }
}
