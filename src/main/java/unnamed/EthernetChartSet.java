/*
 * Builds the Ethernet statistics charts for one port: a receive group, a transmit group and, when
 * the stats provider has events, an events group, all added to one ChartBuilder whose panel is
 * exposed as chartPanel. Each group holds channels fed by ServiceProvider series, each with its
 * own label formats and ruler. The constructor must build the receive and transmit groups before
 * calling applyUtilization, because that callback sets the maxima of the four AxisGroup fields
 * those builders fill in. Two VisibilityTracker callbacks re-apply the panel's sample range from
 * the context and the axis maxima from the port speed.
 */
package unnamed;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class EthernetChartSet {
  public final ChartPanel chartPanel;
  public final ChartBuilder chartBuilder;
  /**
   * Value axes of the utilization and types channels, taken from each Channel's weight by
   * createRxSection and createTxSection and later capped by applyUtilization.
   */
  private AxisGroup rxUtilizationChart;
  private AxisGroup rxTypesChart;
  private AxisGroup txUtilizationChart;
  private AxisGroup txTypesChart;
  private final ServiceProvider ethStats;
  private final TickLevel timeZone;
  private final RetryPolicy options;
  /**
   * 0.12 in fast mode, 0.06 otherwise; passed as the second Channel argument of the events and
   * errors charts, where the utilization and types charts pass fixed values of 0.65 and 0.3.
   */
  private final double scale;

  // Transmit styles that are created but not kept.
  static {
    new ColorStyle(Messages.get("COMMON_TX") + " " + Messages.get("ETH_THROUGHPUT"), new Color(1341765));
    new ColorStyle(Messages.get("COMMON_TX") + " " + Messages.get("ETH_UNI"), new Color(9319936));
    new ColorStyle(Messages.get("COMMON_TX") + " " + Messages.get("ETH_MULTI"), new Color(10833583));
    new ColorStyle(Messages.get("COMMON_TX") + " " + Messages.get("ETH_BROAD"), new Color(268166));
    new ColorStyle(Messages.get("COMMON_TX") + " " + Messages.get("COMMON_ERRORS"), new Color(15666437));
  }

  public static final ColorStyle ethThroughputSeries = new ColorStyle(Messages.get("ETH_THROUGHPUT"), new Color(1341765));
  public static final ColorStyle ethUniSeries = new ColorStyle(Messages.get("ETH_UNI"), new Color(9319936));
  public static final ColorStyle ethMultiSeries = new ColorStyle(Messages.get("ETH_MULTI"), new Color(10833583));
  public static final ColorStyle ethBroadSeries = new ColorStyle(Messages.get("ETH_BROAD"), new Color(268166));
  public static final ColorStyle ethDiscardsSeries = new ColorStyle(Messages.get("ETH_DISCARDS"), new Color(7633706));
  public static final ColorStyle errorsSeries = new ColorStyle(Messages.get("COMMON_ERRORS"), new Color(15666437));
  public static final ColorStyle eventsSeries = new ColorStyle(Messages.get("COMMON_EVENTS"), new Color(15666437));
  public static final ColorStyle configChangesSeries = new ColorStyle(Messages.get("COMMON_CONFIG_CHANGES"), new Color(9207737));
  /**
   * Detail series of the errors charts, added with addDetail under the main errors series; their
   * names start with three spaces, and their ColorStyle is built without a colour.
   */
  private static final ColorStyle fragsSeries = new ColorStyle("   " + Messages.get("ETH_FRAGS"));
  private static final ColorStyle jabbersSeries = new ColorStyle("   " + Messages.get("ETH_JABBERS"));
  private static final ColorStyle underSeries = new ColorStyle("   " + Messages.get("ETH_UNDER"));
  private static final ColorStyle alignSeries = new ColorStyle("   " + Messages.get("ETH_ALIGN"));
  private static final ColorStyle fcsSeries = new ColorStyle("   " + Messages.get("ETH_FCS"));
  private static final ColorStyle longFramesSeries = new ColorStyle("   " + Messages.get("ETH_LONG_FRAMES"));
  private static final ColorStyle pauseSeries = new ColorStyle("   " + Messages.get("ETH_PAUSE"));
  private static final ColorStyle collisionsSeries = new ColorStyle("   " + Messages.get("ETH_COLLISSIONS"));
  /**
   * Groups thousands and keeps two decimals, so 1234.56 prints as 1,234.56 with English symbols,
   * while integerFormat prints the same value as 1,235.
   */
  public static final NumberFormat decimalFormat = new DecimalFormat("#,##0.00");
  public static final NumberFormat rateFormat = new RateFormat();
  public static final DecimalFormat integerFormat = new DecimalFormat("#,##0");
  /**
   * Each LabelFormatter pairs a number format with a unit label; the mbps, mb and percent
   * formatters also pass a factor of 1000.0 or 0.01, and the others pass none.
   */
  public static final LabelFormatter mbpsFormat = new LabelFormatter(decimalFormat, 1000.0D, Messages.get("ETH_MBPS"));

  public static final LabelFormatter mbFormat = new LabelFormatter(integerFormat, 1000.0D, Messages.get("ETH_MB_PREFIX"));

  public static final LabelFormatter fpsFormat = new LabelFormatter(rateFormat, Messages.get("ETH_FPS"));

  public static final LabelFormatter framesFormat = new LabelFormatter(integerFormat, Messages.get("ETH_FRAMES"));

  public static final LabelFormatter plainFormat = new LabelFormatter(integerFormat, "");

  public static final LabelFormatter percentFormat = new LabelFormatter(integerFormat, 0.01D, "%");

  public EthernetChartSet(TimelineSource context, PortModel portModel, ServiceProvider ethStats, RetryPolicy options) {
    this.ethStats = ethStats;
    this.options = options;
    // Taken from options.timer and passed as the first argument of every TimeRuler.
    this.timeZone = options.timer;
    this.scale = (options.fast ? 0.12D : 0.06D);
    this.chartBuilder = new ChartBuilder(context, options);
    // Receive and transmit sections are always added, in that order, and they assign the four
    // AxisGroup fields that applyUtilization reads.
    this.chartBuilder.addGroup(createRxSection());
    this.chartBuilder.addGroup(createTxSection());
    ChartGroup eventsSection;
    // Null means the stats provider has no events, so no events section is added.
    if ((eventsSection = createEventsSection()) != null) {
      this.chartBuilder.addGroup(eventsSection);
    }
    // The panel is read only after all groups are added, and it is sized to the context's current
    // start and end.
    this.chartPanel = this.chartBuilder.panel;
    this.chartPanel.setSize(new SampleRange(context.getStart(), context.getEnd()));

    PortStatusPanel portStatusPanel = new PortStatusPanel(portModel);
    this.chartPanel.addStatusPanel(portStatusPanel.panel);
    // Must follow the section builders, because its callback writes to the AxisGroup fields they
    // assign.
    applyUtilization(portModel.speed);
    // The callback reads the context's start and end again each time the tracker runs it, instead
    // of reusing the values applied above.
    new VisibilityTracker().attach(context, this.chartPanel, new Callback() {
      public final void run() {
        EthernetChartSet.getChartPanel(EthernetChartSet.this).setSize(new SampleRange(context.getStart(), context.getEnd()));
      }
    });
  }

  /**
   * Returns null rather than an empty group when getEvents is null. Otherwise it returns one
   * untitled group that shows event and configuration-change counts in plainFormat, with an
   * overlay keyed by the EVENT_DETECTED period.
   */
  private ChartGroup createEventsSection() {
    MetricProvider eventProvider;
    if ((eventProvider = this.ethStats.getEvents()) != null) {
      Channel eventsChart = new Channel(Messages.get("COMMON_EVENTS"), this.scale, new LinkCollection());
      eventsChart.setTimeline(ethStats.getTimeline());
      eventsChart.setRuler(new TimeRuler(timeZone, false, options.getDelaySeconds(), null, ethStats.getTimeRange()));
      eventsChart.createAndAdd(new LinkConfig(eventsSeries, eventProvider, null, this.ethStats.getSampleTimes(), plainFormat));

      eventsChart.createAndAdd(new LinkConfig(configChangesSeries, this.ethStats.getConfigChanges(), null, ethStats.getSampleTimes(), plainFormat));

      eventsChart.addOverlay(new IncompleteRegionRenderer(new PeriodDataKey(EventCategory.EVENT_DETECTED, Scale.DEFAULT)));

      ChartGroup result;
      (result = new ChartGroup()).add(eventsChart);

      return result;
    }

    return null;
  }

  /**
   * Builds the titled transmit group of utilization, types and errors channels, and keeps each
   * channel's weight as an AxisGroup for applyUtilization.
   */
  private ChartGroup createTxSection() {
    Channel utilizationChart = new Channel(Messages.get("ETH_UTILIZATION"), 0.65D, Channel.defaultFactory);
    utilizationChart.setTimeline(ethStats.getTimeline());
    // In fast mode the ruler gets no label format; otherwise it uses mbpsFormat, like the
    // throughput series.
    utilizationChart.setRuler(new TimeRuler(timeZone, false, options.getDelaySeconds(), options.fast ? null : mbpsFormat, ethStats.getTimeRange()));
    utilizationChart.process(new LinkConfig(ethThroughputSeries, ethStats.getTxThroughput(), mbpsFormat, ethStats.getSampleTimes(), mbFormat));
    this.txUtilizationChart = utilizationChart.weight;

    Channel typesChart = new Channel(Messages.get("ETH_TYPE_DISCARS"), 0.3D, Channel.defaultFactory);
    typesChart.setTimeline(ethStats.getTimeline());
    typesChart.setRuler(new TimeRuler(timeZone, false, options.getDelaySeconds(), options.fast ? null : fpsFormat, ethStats.getTimeRange()));
    // Unicast, multicast and broadcast each carry percentFormat as an extra format; the discards
    // series does not.
    typesChart.process(new LinkConfig(ethUniSeries, ethStats.getTxUnicast(), fpsFormat, ethStats.getSampleTimes(), framesFormat, percentFormat));
    typesChart.process(new LinkConfig(ethMultiSeries, ethStats.getTxMulticast(), fpsFormat, ethStats.getSampleTimes(), framesFormat, percentFormat));
    typesChart.process(new LinkConfig(ethBroadSeries, ethStats.getTxBroadcast(), fpsFormat, ethStats.getSampleTimes(), framesFormat, percentFormat));
    // Transmit discards are charted only when the provider supplies them, whereas receive discards
    // are always added.
    if (ethStats.getTxDiscards() != null)
      typesChart.process(new LinkConfig(ethDiscardsSeries, this.ethStats.getTxDiscards(), fpsFormat, ethStats.getSampleTimes(), framesFormat));
    this.txTypesChart = typesChart.weight;

    Channel errorsChart = new Channel(Messages.get("COMMON_ERRORS"), this.scale, new LinkCollection());
    errorsChart.setTimeline(ethStats.getTimeline());
    errorsChart.setRuler(new TimeRuler(timeZone, false, options.getDelaySeconds(), null, ethStats.getTimeRange()));
    // process adds the total errors series, and addDetail adds the pause and collision breakdown
    // beneath it.
    errorsChart.process(new LinkConfig(errorsSeries, this.ethStats.getTxErrors(), null, ethStats.getSampleTimes(), framesFormat));

    errorsChart.addDetail(new LinkConfig(pauseSeries, this.ethStats.getTxPause(), null, ethStats.getSampleTimes(), framesFormat));

    errorsChart.addDetail(new LinkConfig(collisionsSeries, this.ethStats.getTxCollisions(), null, ethStats.getSampleTimes(), framesFormat));

    ChartGroup result;
    (result = new ChartGroup(Messages.get("COMMON_TX"))).add(utilizationChart);
    result.add(typesChart);
    result.add(errorsChart);
    return result;
  }

  /**
   * Mirrors createTxSection for the receive side, with discards always present and six error
   * details: fragments, jabbers, undersize, alignment, FCS and long frames.
   */
  private ChartGroup createRxSection() {
    Channel utilizationChart = new Channel(Messages.get("ETH_UTILIZATION"), 0.65D, Channel.defaultFactory);
    utilizationChart.setTimeline(this.ethStats.getTimeline());
    // Only this ruler passes !options.fast as the second TimeRuler argument; every other ruler
    // passes false.
    utilizationChart.setRuler(new TimeRuler(timeZone, !this.options.fast, options.getDelaySeconds(), options.fast ? null : mbpsFormat, ethStats.getTimeRange()));
    utilizationChart.process(new LinkConfig(ethThroughputSeries, this.ethStats.getRxThroughput(), mbpsFormat, ethStats.getSampleTimes(), mbFormat));
    this.rxUtilizationChart = utilizationChart.weight;

    Channel typesChart = new Channel(Messages.get("ETH_TYPE_DISCARS"), 0.3D, Channel.defaultFactory);
    typesChart.setTimeline(ethStats.getTimeline());
    typesChart.setRuler(new TimeRuler(timeZone, false, options.getDelaySeconds(), options.fast ? null : fpsFormat, ethStats.getTimeRange()));
    typesChart.process(new LinkConfig(ethUniSeries, ethStats.getRxUnicast(), fpsFormat, ethStats.getSampleTimes(), framesFormat, percentFormat));
    typesChart.process(new LinkConfig(ethMultiSeries, ethStats.getRxMulticast(), fpsFormat, ethStats.getSampleTimes(), framesFormat, percentFormat));
    typesChart.process(new LinkConfig(ethBroadSeries, ethStats.getRxBroadcast(), fpsFormat, ethStats.getSampleTimes(), framesFormat, percentFormat));
    typesChart.process(new LinkConfig(ethDiscardsSeries, ethStats.getRxDiscards(), fpsFormat, ethStats.getSampleTimes(), framesFormat));
    this.rxTypesChart = typesChart.weight;

    Channel errorsChart = new Channel(Messages.get("COMMON_ERRORS"), this.scale, new LinkCollection());
    errorsChart.setTimeline(ethStats.getTimeline());
    errorsChart.setRuler(new TimeRuler(timeZone, false, options.getDelaySeconds(), null, ethStats.getTimeRange()));
    errorsChart.process(new LinkConfig(errorsSeries, ethStats.getRxErrors(), null, ethStats.getSampleTimes(), framesFormat));

    errorsChart.addDetail(new LinkConfig(fragsSeries, this.ethStats.getRxFragments(), null, ethStats.getSampleTimes(), framesFormat));

    errorsChart.addDetail(new LinkConfig(jabbersSeries, this.ethStats.getRxJabbers(), null, ethStats.getSampleTimes(), framesFormat));

    errorsChart.addDetail(new LinkConfig(underSeries, this.ethStats.getRxUndersize(), null, ethStats.getSampleTimes(), framesFormat));

    errorsChart.addDetail(new LinkConfig(alignSeries, this.ethStats.getRxAlignmentErrors(), null, ethStats.getSampleTimes(), framesFormat));

    errorsChart.addDetail(new LinkConfig(fcsSeries, this.ethStats.getRxFcsErrors(), null, ethStats.getSampleTimes(), framesFormat));

    errorsChart.addDetail(new LinkConfig(longFramesSeries, this.ethStats.getRxLongFrames(), null, ethStats.getSampleTimes(), framesFormat));

    ChartGroup result;
    (result = new ChartGroup(Messages.get("COMMON_RX"))).add(utilizationChart);
    result.add(typesChart);
    result.add(errorsChart);
    return result;
  }

  /**
   * Registers a callback that turns the port speed held by the filter into axis maxima; a present
   * value is cast to ExactNumber.
   */
  private void applyUtilization(final ValueFilter filter) {
    new VisibilityTracker().attach(filter, this.chartPanel, new Callback() {
      public final void run() {
        // For example, a speed value of 100 gives a capacity of 100000, so both utilization axes
        // get 100000 and both types axes 10000; with no value, every maximum becomes 0.
        double capacity = filter.hasValue() ? ((ExactNumber) filter
            .getValue()).doubleValue() * 1000.0D : 0.0D;

        rxUtilizationChart.setRequestedMax(capacity);
        rxTypesChart.setRequestedMax(capacity / 10.0D);
        txUtilizationChart.setRequestedMax(capacity);
        txTypesChart.setRequestedMax(capacity / 10.0D);
      }
    });
  }

 /**
  * Static accessors for the panel and the four axes; the constructor's range callback reaches the
  * panel through getChartPanel.
  */
 public static ChartPanel getChartPanel(EthernetChartSet instance) {
    return instance.chartPanel;
  }

  public static AxisGroup getRxUtilizationChart(EthernetChartSet instance) {
    return instance.rxUtilizationChart;
  }

  public static AxisGroup getRxTypesChart(EthernetChartSet instance) {
    return instance.rxTypesChart;
  }

  public static AxisGroup getTxUtilizationChart(EthernetChartSet instance) {
    return instance.txUtilizationChart;
  }

  public static AxisGroup getTxTypesChart(EthernetChartSet instance) {
    return instance.txTypesChart;
  }
}
