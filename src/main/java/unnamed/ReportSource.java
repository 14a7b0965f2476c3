package unnamed;

import java.util.Calendar;

/**
 * Names the time a selected range of a chart's periods covers: the start of its first period
 * and the end of its last (the last period's start plus its length in seconds).
 */
public final class ReportSource
{
    private static final String PATTERN = "EE dd-MMM-yyyy HH:mm (z)";

    private final CalendarSource calendars;
    private final TimelineSource source;
    private final MetricProvider seconds;

    /**
     * @param calendars the start of each period
     * @param source the periods
     * @param seconds the length of each period, in seconds
     */
    public ReportSource(CalendarSource calendars, TimelineSource source, MetricProvider seconds)
    {
        Checks.requireNonNull(calendars, source, seconds);
        this.calendars = calendars;
        this.source = source;
        this.seconds = seconds;
    }

    /** The start of the range's first period; empty when the range holds no period. */
    public final String formatStart(SampleRange range)
    {
        if (!holds(range))
            return "";
        return DateFormats.format(PATTERN, calendars.getCalendar(source, range.start));
    }

    /** The end of the range's last period; empty when the range holds no period. */
    public final String formatEnd(SampleRange range)
    {
        if (!holds(range))
            return "";
        int last = range.end - 1;
        Calendar end = calendars.getCalendar(source, last);
        end.add(Calendar.SECOND, (int) Math.round(seconds.computeMetric(source, last)));
        return DateFormats.format(PATTERN, end);
    }

    private boolean holds(SampleRange range)
    {
        return range != null && range.hasRange() && range.start >= source.getStart() && range.end <= source.getEnd();
    }
}
