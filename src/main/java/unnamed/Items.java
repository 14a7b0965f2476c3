package unnamed;

/**
 * The event series of the history charts, per second of each period: OFF the events the terminal
 * detected, ON the configuration changes made.
 */
public final class Items
{
    public static final MetricProvider OFF = new RatioCalculator2();

    public static final MetricProvider ON = new PeriodCountMetric();

    private Items()
    {
    }
}
