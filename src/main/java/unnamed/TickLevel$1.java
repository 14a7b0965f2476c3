/*
 * Tick level that matches no time, lasts zero milliseconds, has no neighbours and an empty label,
 * with colour 0xA0A0A0. The only shown instance is created in TickLevel.initialize.
 */
package unnamed;

import java.awt.Color;
import java.util.Calendar;

public final class TickLevel$1 implements TickLevel {
    public final boolean matches(Calendar cal) {
        return false;
    }

    public final long getDurationMillis() {
        return 0L;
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
