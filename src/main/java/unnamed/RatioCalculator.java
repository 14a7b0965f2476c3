/*
 * Computes a per-second rate for one timeline period from its Ethernet performance data setting,
 * and names SumAggregator as its profile.
 */
package unnamed;

public class RatioCalculator implements MetricProvider {
  private static final PeriodDataKey defaultFormat;
  private final FieldReader calculator;
  
  static {
    defaultFormat=new PeriodDataKey(EventCategory.ETHERNET_PERFORMANCE_DATA, Scale.DEFAULT);
  }
  
  public RatioCalculator(FieldReader calc) {
    calculator=calc;
  }
  
  public final double computeMetric(TimelineSource param, int i) {
    Setting setting=null;
    TimelinePeriod period=(TimelinePeriod)param.getItem(i);
    if ((setting=(Setting)period.getProperty(defaultFormat)) == null) {
      assert false;
      return Double.NaN;
    }else if (!setting.enabled) {
      // A disabled setting counts as a rate of zero.
      return (double)0L;
    }
    long duration=period.durationSeconds;
    ChannelPort port=((ListSource)param).getOwnerHeader();
    // The reader's count is divided by the period length, so 600 over 300 seconds gives 2.0. A
    // zero duration yields NaN or infinity from the double division.
    return (double)calculator.read(setting.getItem(port), duration) / (double)duration;
  }
  
  public final CostFunction getProfile() {
    return new SumAggregator();
  }
}
