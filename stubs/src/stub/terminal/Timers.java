/*
 * Stand-in for a microwave radio terminal, for tests and for trying the program by hand.
 *
 * The diagnostic timers of the stand-in (the loopbacks of the tributary lines, the radio's
 * loopbacks and Tx mute): a timer set to a
 * number of seconds runs down as the terminal's would, and is off (0) once they have passed; -1
 * keeps it on until it is set to 0. A read answers with the seconds left. The objects are known
 * by name (TIMER_OBJECTS).
 */
package stub.terminal;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Timers {

    static final List<String> TIMER_OBJECTS = Arrays.asList(
            "TRIBUTARY_LINE_LOOPBACK", "TRIBUTARY_RADIO_LOOPBACK",
            "RADIO_IF_LOOPBACK", "RADIO_DIGITAL_LOOPBACK", "RADIO_TX_MUTE_TIMER");

    /** Running timers: entry to the time (System.nanoTime) at which they end. */
    private final Map<ObjectStore.Entry, Long> ends = new HashMap<ObjectStore.Entry, Long>();

    static boolean isTimer(ObjectStore.Entry e) {
        return e.valueType == Wire.T_INTEGER && TIMER_OBJECTS.contains(e.name);
    }

    /** The entry was written: a positive number of seconds starts its timer, anything else stops it. */
    void set(ObjectStore.Entry e) {
        if (!isTimer(e)) {
            return;
        }
        long seconds = Wire.toLong(e.value);
        if (seconds > 0) {
            ends.put(e, System.nanoTime() + seconds * 1000000000L);
        } else {
            ends.remove(e);
        }
    }

    /** The value a read answers with: the seconds left of a running timer; an ended one is 0. */
    byte[] valueOf(ObjectStore.Entry e, byte[] stored) {
        Long end = ends.get(e);
        if (end == null) {
            return stored;
        }
        long left = end.longValue() - System.nanoTime();
        if (left <= 0) {
            ends.remove(e);
            e.value = Wire.fromLong(0, 4);
            return e.value;
        }
        return Wire.fromLong((left + 999999999L) / 1000000000L, 4);
    }
}
