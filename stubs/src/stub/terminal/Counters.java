/*
 * Stand-in for a microwave radio terminal, for tests and for trying the program by hand.
 *
 * The counters of the stand-in move between reads, as a terminal's do while traffic flows: each
 * time a counter object is read, its value is the one stored in the data file (the baseline)
 * plus what has been counted since the stand-in started. The objects are known by name:
 *
 *   PORT_STATISTICS   Ethernet port counters: 38 counters of 8 bytes (offsets 0..303), then the
 *                     time they have been counting, in microseconds (8 bytes at 304); 312 bytes
 *   SWITCH_COUNTERS   the same for a card whose switch counts: 46 counters, then the time at
 *                     368; 376 bytes
 *   G826_STATISTICS   G.826 counters, 4 bytes each: errored blocks at 0, errored seconds at 4,
 *                     severely errored seconds at 12, background block errors at 20, available
 *                     seconds at 28, unavailable seconds at 32, blocks a second (times 100) at 47;
 *                     64 bytes
 *   FRAME_LOSS        seconds of frame loss (an int)
 *
 * All numbers are big-endian. A baseline shorter than the object (e.g. "-" in the data file) is
 * taken as zeros up to the object's size.
 */
package stub.terminal;

final class Counters {

    private final long startNanos = System.nanoTime();

    /** The value to answer with for a read of the entry: its stored value, moved on. */
    byte[] valueOf(ObjectStore.Entry e, byte[] stored) {
        if (e.name.equals("PORT_STATISTICS")) {
            return ports(e, stored, 38, 304);
        }
        if (e.name.equals("SWITCH_COUNTERS")) {
            return ports(e, stored, 46, 368);
        }
        if (e.name.equals("G826_STATISTICS")) {
            return g826(e, stored);
        }
        if (e.name.equals("FRAME_LOSS") && e.valueType == Wire.T_INTEGER) {
            return Wire.fromLong(Wire.toLong(stored) + seconds() / 30, 4);
        }
        return stored;
    }

    private long micros() {
        return (System.nanoTime() - startNanos) / 1000;
    }

    private long seconds() {
        return micros() / 1000000;
    }

    /**
     * Port counters, each instance (port) at its own multiple: the eleven traffic counters that
     * open the row count (i + 1) * 1000 a second, the eight error counters after them one every
     * ten seconds, the counters of the card's own set (i - 18) * 100 a second.
     */
    private byte[] ports(ObjectStore.Entry e, byte[] stored, int counters, int timeOffset) {
        byte[] v = sized(stored, e.size);
        long us = micros();
        long port = Math.max(1, number(e.instance));
        for (int i = 0; i < counters; i++) {
            long moved = i < 11 ? us * (i + 1) * port / 1000
                    : i < 19 ? us / 10000000
                    : us * (i - 18) * port / 10000;
            add(v, i * 8, 8, moved);
        }
        add(v, timeOffset, 8, us);
        return v;
    }

    /** G.826: every second is available, every tenth errored, every sixtieth severely errored. */
    private byte[] g826(ObjectStore.Entry e, byte[] stored) {
        byte[] v = sized(stored, e.size);
        long s = seconds();
        add(v, 0, 4, s / 10 * 4);
        add(v, 4, 4, s / 10);
        add(v, 12, 4, s / 60);
        add(v, 20, 4, s / 10 * 3);
        add(v, 28, 4, s);
        return v;
    }

    /** The instance's number (an int instance), or 1. */
    private static long number(Instance instance) {
        try {
            return Long.parseLong(instance.toString());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static byte[] sized(byte[] stored, int size) {
        byte[] v = new byte[Math.max(size, stored.length)];
        System.arraycopy(stored, 0, v, 0, stored.length);
        return v;
    }

    /** Adds to the big-endian number of {@code width} bytes at {@code offset}, if it fits. */
    private static void add(byte[] v, int offset, int width, long amount) {
        if (offset + width > v.length) {
            return;
        }
        long n = 0;
        for (int i = 0; i < width; i++) {
            n = (n << 8) | (v[offset + i] & 0xff);
        }
        n += amount;
        for (int i = width - 1; i >= 0; i--) {
            v[offset + i] = (byte) n;
            n >>>= 8;
        }
    }
}
