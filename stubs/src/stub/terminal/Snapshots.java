/*
 * Stand-in for a microwave radio terminal, for tests and for trying the program by hand.
 *
 * The MAC address table snapshot of the Ethernet card: writing 1 to SNAPSHOT_COUNT asks the card
 * for a new snapshot of its MAC address table (SNAPSHOT_TABLE); while the card takes it the
 * object reads 1, then 2 (the snapshot is ready). The stand-in's MAC table does not change, so a
 * new snapshot holds the rows of the data file.
 */
package stub.terminal;

import java.util.HashMap;
import java.util.Map;

final class Snapshots {

    static final String OBJECT = "SNAPSHOT_COUNT";
    static final int TAKING = 1;
    static final int READY = 2;
    /** How long taking a snapshot lasts. */
    static final long TAKE_NANOS = 500000000L;

    /** Snapshots being taken: entry to the time (System.nanoTime) they are ready. */
    private final Map<ObjectStore.Entry, Long> ready = new HashMap<ObjectStore.Entry, Long>();

    private static boolean isTrigger(ObjectStore.Entry e) {
        return e.valueType == Wire.T_INTEGER && OBJECT.equals(e.name);
    }

    /** The entry was written: 1 starts a snapshot. */
    void set(ObjectStore.Entry e) {
        if (!isTrigger(e)) {
            return;
        }
        if (Wire.toLong(e.value) == TAKING) {
            ready.put(e, System.nanoTime() + TAKE_NANOS);
        } else {
            ready.remove(e);
        }
    }

    /** The value a read answers with: 1 while the snapshot is taken, then 2. */
    byte[] valueOf(ObjectStore.Entry e, byte[] stored) {
        Long end = ready.get(e);
        if (end == null || end.longValue() - System.nanoTime() > 0) {
            return stored;
        }
        ready.remove(e);
        e.value = Wire.fromLong(READY, 4);
        return e.value;
    }
}
