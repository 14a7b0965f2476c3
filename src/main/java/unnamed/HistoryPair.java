package unnamed;

/**
 * The G.826 history of a radio card for the history chart: its quarter-hour and daily audits
 * (one direction each), one chosen at a time. Both are read while the model is attached.
 */
public final class HistoryPair extends ViewLifecycleAdapter implements HistoryModel
{
    private final ThresholdAudit quarterHours;
    private final ThresholdAudit days;
    private final TimelineGroup quarterHourGroup;
    private final TimelineGroup dayGroup;
    private final boolean timelines;
    private int period = QUARTER_HOURS;

    /**
     * @param timelines whether the card keeps separate timelines per direction
     */
    public HistoryPair(ThresholdAudit quarterHours, ThresholdAudit days, Context settings, boolean timelines)
    {
        super(settings);
        Checks.requireNonNull(quarterHours, days);
        this.quarterHours = quarterHours;
        this.days = days;
        this.timelines = timelines;
        quarterHourGroup = new TimelineGroup(new NamedValue2(settings, "qHourTimeline"), quarterHours, null, null);
        dayGroup = new TimelineGroup(new NamedValue2(settings, "dayTimeline"), days, null, null);
        addListener(quarterHourGroup);
        addListener(dayGroup);
    }

    public final boolean hasTimelines()
    {
        return timelines;
    }

    public final void setPeriod(int period)
    {
        if (period != QUARTER_HOURS && period != DAYS)
            throw new IllegalArgumentException("No period " + period);
        this.period = period;
    }

    public final TimelineGroup getDataSource()
    {
        return period == DAYS ? dayGroup : quarterHourGroup;
    }

    public final Scale[] getSummaryOptions()
    {
        return getDataSource().getScales();
    }

    public final ThresholdAudit getAudit(int period)
    {
        return period == DAYS ? days : quarterHours;
    }

    public void onAttach()
    {
        quarterHourGroup.attach();
        dayGroup.attach();
    }

    public void onDetach()
    {
        quarterHourGroup.detach();
        dayGroup.detach();
    }
}
