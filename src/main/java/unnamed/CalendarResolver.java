/*
 * Turns a timeline item index into the start Calendar of that item, which must be a
 * TimelinePeriod.
 */
package unnamed;

import java.util.Calendar;

public final class CalendarResolver implements CalendarSource {


    public final Calendar getCalendar(final TimelineSource model, final int index) {

        final TimelinePeriod period = (TimelinePeriod) model.getItem(index);

        return period.start.toCalendar();
    }
}
