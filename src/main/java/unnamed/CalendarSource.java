package unnamed;

import java.util.Calendar;

/**
 * Gives a Calendar for a TimelineSource source and an int limit.
 */
public interface CalendarSource
{
    Calendar getCalendar( TimelineSource source, int limit );
}
