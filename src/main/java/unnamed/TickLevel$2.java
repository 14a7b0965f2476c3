/*
 * Day tick level: it marks local midnight, spans 86,400,000 ms, and labels ticks with weekday and
 * day number when its label flag is set, otherwise with an empty string. Its neighbours are
 * whatever the constructor receives, with the coarser level as the second argument and the finer
 * as the third.
 */
package unnamed;

import java.awt.Color;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class TickLevel$2 implements TickLevel {
    private TickLevel finer;
    private TickLevel coarser;
    private final boolean label;
    private final static DateFormat DAY_FORMAT = new SimpleDateFormat("EEE d");
    
    public TickLevel$2(boolean b, TickLevel tickLevel, TickLevel tickLevel2) {
        label = b;
        coarser = tickLevel;
        finer = tickLevel2;
    }

    public final boolean matches(Calendar cal) {
    	// Seconds are not checked, so any time at 00:00 matches.
    	return cal.get(Calendar.HOUR_OF_DAY) == 0 && cal.get(Calendar.MINUTE) == 0;
    }

    public final long getDurationMillis() {
        return 24L * 3600000L;
    }

    public final TickLevel getFiner() {
        return finer;
    }

    public final TickLevel getCoarser() {
        return coarser;
    }

    public final String format(Calendar cal) {
        if (!label) {
            return "";
        } else {
            return CalendarFormatter.format(DAY_FORMAT, cal);
        }
    }

    public final Color getColor() {
        return new Color(0xC0C0C0);
    }
}
