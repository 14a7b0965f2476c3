package unnamed;

import java.util.Calendar;

/**
 * Gives a Calendar for a Context2 source and an int limit.
 */
public interface CalendarSource
{
    Calendar getCalendar( Context2 source, int limit );
}
