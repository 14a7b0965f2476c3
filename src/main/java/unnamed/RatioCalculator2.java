/*
 * Gives the rate of detected events per second in one timeline period and returns a new
 * SumAggregator as its profile.
 */
package unnamed;

public final class RatioCalculator2 implements MetricProvider {

 private final static PeriodDataKey lookupKey = new PeriodDataKey(EventCategory.EVENT_DETECTED, Scale.DEFAULT);

 public final double computeMetric(final TimelineSource context, final int index) {
   final TimelinePeriod period = (TimelinePeriod)context.getItem(index);
   final ItemList4 items = (ItemList4)period.getProperty(lookupKey);
   if (items != null && items.isEnabled()) {
     // For example, 30 items over 60 seconds gives 0.5; a missing or disabled list gives 0.
     return (double)items.getItems().size() / period.durationSeconds;
   }
   return 0.0;
 }

 public final CostFunction getProfile() {
   return new SumAggregator();
 }
}
