package unnamed;

/**
 * The entries a terminal's bus holds for a lock check (BusLockMonitor): how many there are, how
 * many of each kind, and the times (in microseconds) of the oldest and the latest entry.
 */
public interface BusBuffer
{
    int getSize();

    /** The number of entries of the kind. */
    int countOf(TributaryKind kind);

    boolean isEmpty();

    long getLatestMicros();

    long getOldestMicros();
}
