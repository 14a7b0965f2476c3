/*
 * Fifteen-second tick level computed from epoch seconds, so the calendar's time zone does not
 * affect it, and the epoch instant itself never matches. It has no neighbours and an empty label.
 */
package unnamed;

import java.awt.Color;
import java.util.Calendar;

public final class TickLevel$5 implements TickLevel {
    public final boolean matches(Calendar cal) {
        long seconds = cal.getTimeInMillis() / 1000L;
        return seconds != 0 && (seconds % 15L) == 0L;
    }
    public final long getDurationMillis() {
        return 15000L;
    }
    public final TickLevel getFiner() {
        return null;
    }
    public final TickLevel getCoarser() {
        return null;
    }
    public final String format(Calendar cal) {
        return "";
    }
    public final Color getColor() {
        return new Color(0xA0A0A0);
    }
}
