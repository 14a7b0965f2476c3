package unnamed;

/**
 * The length in seconds of each history period (a TimelinePeriod) as a chart series: readouts
 * multiply a rate by it to give the count over the selected periods, and reports add it to the
 * start of the last period to give its end. The selected periods' lengths add up.
 */
public final class StateModel implements MetricProvider
{
    public final double computeMetric(TimelineSource source, int index)
    {
        TimelinePeriod period = (TimelinePeriod) source.getItem(index);
        return period == null ? Double.NaN : period.durationSeconds;
    }

    public final CostFunction getProfile()
    {
        return new SumAggregator();
    }
}
