/*
 * Turns a timeline index into a calendar in a zero-offset zone without daylight saving, at a time
 * of index multiplied by the timeline's milliseconds per unit.
 */
package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;

public final class RawCalendarFactory implements CalendarSource {
  public final Calendar getCalendar(TimelineSource context, int index) {
    // The context must be a ScalarTimelinePort; any other type throws ClassCastException.
    ScalarTimelinePort timeline = (ScalarTimelinePort)context;
    GregorianCalendar calendar = new GregorianCalendar(new SimpleTimeZone(0, "RAW"));
    calendar.setTimeInMillis((long)(index * timeline.getMillisPerUnit()));
    return calendar;
  }
}
