/*
 * A time span between two zoned dates, with a small map of measurable properties keyed by
 * PeriodDataKey. The duration is computed once, in whole seconds. Periods sort by start date, and
 * mergeFrom folds another period's properties into this one.
 */
package unnamed;

import java.util.HashMap;

public class TimelinePeriod implements Comparable {

    public final ZonedDate start;
    public final ZonedDate end;
    private final HashMap properties = new HashMap(1);
    public final long durationSeconds;

    public TimelinePeriod(ZonedDate start, ZonedDate end) {
        // Both ends are required. The duration is the millisecond difference divided by 1000 and
        // truncated, so 90,500 ms gives 90 seconds.
        if (start == null || end == null) throw new NullPointerException();
        this.start = start;
        this.end = end;
        this.durationSeconds = (this.end.date.getTime() - this.start.date.getTime()) / 1000;
    }


    /**
     * Both the key and the value must be non-null. A second value for the same key replaces the
     * first.
     */
    public final void setProperty(PeriodDataKey key, Measurable value) {
        Checks.requireNonNull(key, value);
        this.properties.put(key, value);
    }

    public final Measurable getProperty(PeriodDataKey key) {
        return (Measurable) this.properties.get(key);
    }

    /**
     * Any object that is not a TimelinePeriod compares as equal. With assertions on, both periods
     * must have the same duration.
     */
    public int compareTo(Object o) {
        if (!(o instanceof TimelinePeriod)) return 0;
        TimelinePeriod tp = (TimelinePeriod) o;
        assert this.durationSeconds == tp.durationSeconds;
        return this.start.date.compareTo(tp.start.date);
    }

    /**
     * Properties from the other period overwrite this period's values for shared keys.
     */
    public final void mergeFrom(TimelinePeriod other) {
        assert this.start.equals(other.start) && this.durationSeconds == other.durationSeconds;
        this.properties.putAll(other.properties);
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("TimelinePeriod ");
        // Formats both ends with the default date format, followed by the property map.
        buffer.append(DateFormats.format(DateFormats.DEFAULT_FORMAT, this.start.toCalendar()));
        buffer.append(" - ");
        buffer.append(DateFormats.format(DateFormats.DEFAULT_FORMAT, this.end.toCalendar()));
        buffer.append(" ");
        buffer.append(this.properties);
        return buffer.toString();
    }

}
