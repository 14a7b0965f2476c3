/*
 * Time-axis tick levels held as interface constants and linked to their neighbours. Constants
 * initialize in textual order, so every level passed into a constructor is declared above it:
 * MONTH before WEEK, WEEK and MONTH before DAY, and the hour levels built from 12 down to 1.
 * SECOND_15 is not linked to any other level, and the initialized field makes initialize run last.
 */
package unnamed;

import java.awt.Color;
import java.util.Calendar;

public interface TickLevel {
    TickLevel MONTH_UNLABELLED = new TickLevel$6(false, null, null);
    TickLevel MONTH = new TickLevel$6(true, MONTH_UNLABELLED, null);
    TickLevel WEEK = new TickLevel$3(MONTH);
    TickLevel DAY = createDayTicks();
    TickLevel HOUR_12 = new TickLevel$4(12, DAY);
    TickLevel HOUR_6 = new TickLevel$4(6, HOUR_12);
    TickLevel HOUR_3 = new TickLevel$4(3, HOUR_6);
    TickLevel HOUR = new TickLevel$4(1, HOUR_3);
    TickLevel SECOND_15 = new TickLevel$5();
    boolean initialized = initialize();

    static TickLevel createDayTicks() {
        // an unlabelled day level is built here but not kept
        new TickLevel$2(false, MONTH_UNLABELLED, MONTH_UNLABELLED);
        return new TickLevel$2(true, WEEK, MONTH);
    }

    static boolean initialize() {
        new TickLevel$1();
        return true;
    }

    public abstract boolean matches(Calendar cal);
    public abstract long getDurationMillis();
    public abstract TickLevel getFiner();
    public abstract TickLevel getCoarser();
    public abstract String format(Calendar cal);
    public abstract Color getColor();
}
