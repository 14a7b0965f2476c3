package unnamed;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Formats a calendar's time with a date format, in the calendar's own time zone.
 */
public final class CalendarFormatter
{
    private CalendarFormatter()
    {
    }

    /**
     * The format is shared by its owners and not thread safe, so a copy of it is set to the
     * calendar's zone and used.
     */
    public static String format(DateFormat format, Calendar calendar)
    {
        DateFormat zoned = (DateFormat) format.clone();
        zoned.setTimeZone(calendar.getTimeZone());
        return zoned.format(calendar.getTime());
    }
}
