/*
 * Computes a per-second rate of the entries that one timeline period stores under a
 * configuration-changes key, and declares a sum aggregator as its profile.
 */
package unnamed;

public final class PeriodCountMetric implements MetricProvider {

    private static final PeriodDataKey key = new PeriodDataKey(EventCategory.CONFIGURATION_CHANGES, Scale.DEFAULT);

    public final double computeMetric(TimelineSource context, int index) {
        TimelinePeriod period;
        DualList dual;
        // Adds the primary and secondary sizes and divides by the duration, e.g. 3 + 2 entries
        // over 10 seconds gives 0.5. A missing or disabled list gives 0.
        if ((dual = (DualList) (period = (TimelinePeriod) context.getItem(index)).getProperty(key)) != null && dual.isEnabled()) {
            return (double) (dual.getPrimary().size() + dual.getSecondary().size()) / period.durationSeconds;
        }
        return 0.0;
    }

    public final CostFunction getProfile() {
        return new SumAggregator();
    }
}
