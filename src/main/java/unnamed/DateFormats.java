package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats dates with a pattern in a given zone, for reports and exports.
 */
public final class DateFormats
{
    /** The pattern of a date and time in full, with its zone. */
    public static final String DEFAULT_FORMAT = "EE dd-MMM-yyyy  HH:mm:ss (z)";

    private DateFormats()
    {
    }

    /** Formats the calendar's time with the pattern in the calendar's zone, with English names. */
    public static String format(String pattern, Calendar calendar)
    {
        return format(calendar.getTime(), pattern, calendar.getTimeZone(), false);
    }

    /**
     * Formats the date with the SimpleDateFormat pattern in the zone.
     *
     * @param localized true to use the names of the default locale (days, months), false for the
     *        English names, which keeps reports and exported files the same everywhere
     */
    public static String format(Date date, String pattern, TimeZone zone, boolean localized)
    {
        SimpleDateFormat format = localized ? new SimpleDateFormat(pattern)
                : new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(zone);
        return format.format(date);
    }
}
