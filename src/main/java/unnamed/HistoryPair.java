package unnamed;

/**
 * The G.826 history of a radio card for the history chart: its quarter-hour and daily audits
 * (one direction each), one chosen at a time. Both are read while the model is attached.
 */
public final class HistoryPair extends TimelinePanel
{
    /**
     * @param timelines whether the card keeps separate timelines per direction
     */
    public HistoryPair(ThresholdAudit quarterHours, ThresholdAudit days, Context settings, boolean timelines)
    {
        super(new TimelineGroup(new NamedValue2(settings, "qHourTimeline"), quarterHours, null, null),
            new TimelineGroup(new NamedValue2(settings, "dayTimeline"), days, null, null), settings, timelines);
        Checks.requireNonNull(quarterHours, days);
    }
}
