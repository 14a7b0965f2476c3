/*
 * Stand-in for a microwave radio terminal, for tests and for trying the program by hand.
 *
 * The terminal's clock (the object TIME_OF_DAY): a date and time of 11 bytes (year in two bytes,
 * month, day, hours, minutes, seconds, tenths, then '+' or '-' with the hours and minutes from
 * UTC) that runs on from the value last stored, as a clock does. A read answers with the time now.
 */
package stub.terminal;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

final class Clock {

    static final String CLOCK_OBJECT = "TIME_OF_DAY";

    /** Running clocks: entry to the time (System.nanoTime) its value was stored at. */
    private final Map<ObjectStore.Entry, Long> since = new HashMap<ObjectStore.Entry, Long>();

    /** The entry was written (or loaded): its clock runs on from the value stored. */
    void set(ObjectStore.Entry e) {
        if (e.valueType == Wire.T_OCTETS && CLOCK_OBJECT.equals(e.name) && e.value != null && e.value.length == 11) {
            since.put(e, System.nanoTime());
        }
    }

    /** The value a read answers with: the time stored plus the time passed since. */
    byte[] valueOf(ObjectStore.Entry e, byte[] stored) {
        Long start = since.get(e);
        if (start == null) {
            set(e);
            start = since.get(e);
            if (start == null) {
                return stored;
            }
        }
        byte[] v = e.value;
        TimeZone zone = TimeZone.getTimeZone("GMT" + (char) v[8] + (v[9] & 0xff) + ":"
                + ((v[10] & 0xff) < 10 ? "0" : "") + (v[10] & 0xff));
        Calendar c = new GregorianCalendar(zone);
        c.clear();
        c.set(((v[0] & 0xff) << 8) | (v[1] & 0xff), (v[2] & 0xff) - 1, v[3] & 0xff, v[4] & 0xff, v[5] & 0xff,
                v[6] & 0xff);
        c.set(Calendar.MILLISECOND, (v[7] & 0xff) * 100);
        c.setTimeInMillis(c.getTimeInMillis() + (System.nanoTime() - start.longValue()) / 1000000L);
        int year = c.get(Calendar.YEAR);
        return new byte[] { (byte) (year >> 8), (byte) year, (byte) (c.get(Calendar.MONTH) + 1),
            (byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY), (byte) c.get(Calendar.MINUTE),
            (byte) c.get(Calendar.SECOND), (byte) (c.get(Calendar.MILLISECOND) / 100), v[8], v[9], v[10] };
    }
}
