/*
 * Tick level every given number of hours: field 11 is HOUR_OF_DAY and 12 is MINUTE, so with 6
 * hours ticks fall at 00:00, 06:00, 12:00 and 18:00. Labels use the locale's short time format,
 * and the finer level is always TickLevel.DAY. hours must be nonzero, or matches divides by zero.
 */
package unnamed;

import java.awt.Color;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class TickLevel$4 implements TickLevel {
    private final int hours;
    private final TickLevel coarser;
    private final static DateFormat TIME_FORMAT = SimpleDateFormat.getTimeInstance(DateFormat.SHORT);

    public TickLevel$4(int i, TickLevel tickLevel) {
        hours = i;
        coarser = tickLevel;
    }
    public final boolean matches(Calendar cal) {
        return (cal.get(11) % hours) == 0 && cal.get(12) == 0;
    }
    public final long getDurationMillis() {
        return 3600000L * (long)hours;
    }
    public final TickLevel getFiner() {
        return DAY;
    }
    public final TickLevel getCoarser() {
        return coarser;
    }
    public final String format(Calendar cal) {
        return CalendarFormatter.format(TIME_FORMAT, cal);
    }
    public final Color getColor() {
        return new Color(0xE0E0E0);
    }
}
