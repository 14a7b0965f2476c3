package unnamed;

/**
 * A bus's lock state as its views read it: the lock threshold, the entries available, whether
 * they are below or above the threshold, and the bounds of the range shown.
 */
public interface BusLockSource
{
    int getThreshold();

    int getAvailableCount();

    boolean isBelowThreshold();

    boolean isAboveThreshold();

    int getLowerBound();

    int getUpperBound();
}
