package unnamed;

import java.util.TimeZone;

/**
 * The terminal's time zone, as far as it is known: the zone in which date/time values of the
 * terminal are expected (DateTimeValue checks values set by the user against it).
 */
public interface TimestampContext
{
    /** True once the terminal's zone is known; getTimeZone may only be called then. */
    boolean isAvailable();

    TimeZone getTimeZone();
}
