/*
 * Week tick level that marks Sunday midnight (DAY_OF_WEEK 1 is Calendar.SUNDAY), spans seven days
 * or 604,800,000 ms, and always labels with weekday and day number. The single level passed in
 * answers as both its finer and its coarser neighbour, and TickLevel.WEEK passes MONTH.
 */
package unnamed;

import java.awt.Color;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class TickLevel$3 implements TickLevel {
    private final static DateFormat WEEK_FORMAT = new SimpleDateFormat("EEE d");
    private TickLevel adjacent;

    public TickLevel$3(TickLevel tickLevel) {
        adjacent = tickLevel;
    }
    public final boolean matches(Calendar cal) {
        return cal.get(Calendar.DAY_OF_WEEK) == 1 &&
               cal.get(Calendar.HOUR_OF_DAY) == 0 &&
               cal.get(Calendar.MINUTE) == 0;
    }
    public final long getDurationMillis() {
        return 86400000L * 7L;
    }
    public final TickLevel getFiner() {
        return adjacent;
    }
    public final TickLevel getCoarser() {
        return adjacent;
    }
    public final String format(Calendar cal) {
        return CalendarFormatter.format(WEEK_FORMAT, cal);
    }
    public final Color getColor() {
        return new Color(0xC0C0FF);
    }
}
