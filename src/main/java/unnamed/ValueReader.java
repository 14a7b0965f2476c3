package unnamed;

/**
 * The figure of one measured item of each history period as a chart series: the item kept under
 * the key in the period (a TimelinePeriod), read by the accessor with the period's length in
 * seconds. A period without that item gives NaN, a gap in the chart.
 */
public final class ValueReader implements MetricProvider
{
    private final ValueAccessor accessor;
    private final PeriodDataKey key;
    private final CostFunction profile;

    /**
     * A series whose readout sums the figures over the selected periods (so shows their mean).
     */
    public ValueReader(ValueAccessor accessor, PeriodDataKey key)
    {
        this(accessor, key, new SumAggregator());
    }

    public ValueReader(ValueAccessor accessor, PeriodDataKey key, CostFunction profile)
    {
        this.accessor = accessor;
        this.key = key;
        this.profile = profile;
    }

    public final double computeMetric(TimelineSource source, int index)
    {
        TimelinePeriod period = (TimelinePeriod) source.getItem(index);
        if (period == null) {
            return Double.NaN;
        }
        Measurable item = period.getProperty(key);
        if (item == null) {
            return Double.NaN;
        }
        return accessor.get(item, period.durationSeconds);
    }

    public final CostFunction getProfile()
    {
        return profile;
    }
}
