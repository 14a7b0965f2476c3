/*
 * Month tick level that marks midnight on the first of a month (field 5 is DAY_OF_MONTH), with
 * short month and two-digit year as its label when labelled is set. Its duration is 28 days,
 * 2,419,200,000 ms. Neighbours come from the constructor, coarser second and finer third.
 */
package unnamed;

import java.awt.Color;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class TickLevel$6 implements TickLevel {
    private TickLevel finer;
    private TickLevel coarser;
    private boolean labelled;
    private final static DateFormat MONTH_FORMAT = new SimpleDateFormat("MMM yy");
    
	public TickLevel$6(boolean b, TickLevel tickLevel, TickLevel tickLevel2) {
        labelled = b;
        coarser = tickLevel;
        finer = tickLevel2;
    }

    public final boolean matches(Calendar cal) {
        return cal.get(5) == 1 && cal.get(11) == 0 && cal.get(12) == 0;
    }

    public final long getDurationMillis() {
        return 2419200000L;
    }

    public final TickLevel getFiner() {
        return finer;
    }

    public final TickLevel getCoarser() {
        return coarser;
    }

    public final String format(Calendar cal) {
        if (!labelled) {
            return ""; 
        } else {
            return CalendarFormatter.format(MONTH_FORMAT, cal);
        }
    }

    public final Color getColor() {
        return new Color(0xA0A0A0);
    }
}
