package unnamed;

/**
 * The G.826 history of a link or tributary (its quarter-hour and daily timelines over every
 * direction) as one model for the history chart.
 */
public class TimelinePanel extends ViewLifecycleAdapter implements HistoryModel
{
    private final TimelineGroup quarterHours;
    private final TimelineGroup days;
    private int period = QUARTER_HOURS;

    /**
     * @param timelines ignored
     */
    public TimelinePanel(TimelineGroup quarterHours, TimelineGroup days, Described described, boolean timelines)
    {
        super(described);
        Checks.requireNonNull(quarterHours, days);
        this.quarterHours = quarterHours;
        this.days = days;
        addListener(quarterHours);
        addListener(days);
    }

    public final void setPeriod(int period)
    {
        if (period != QUARTER_HOURS && period != DAYS)
            throw new IllegalArgumentException("No period " + period);
        this.period = period;
    }

    public final TimelineGroup getDataSource()
    {
        return period == DAYS ? days : quarterHours;
    }

    public final Scale[] getSummaryOptions()
    {
        return getDataSource().getScales();
    }

    /** Both timelines are read while the model is attached. */
    public void onAttach()
    {
        quarterHours.attach();
        days.attach();
    }

    public void onDetach()
    {
        quarterHours.detach();
        days.detach();
    }
}
