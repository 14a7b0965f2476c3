/*
 * Assembles a chart of error-performance statistics over a timeline: RSL and BER bands plus
 * errored-second and block-error counts for each radio scale, followed by an events strip. The
 * constructor picks the scales from the redundancy flag and feeds each group through a shared
 * ChartBuilder. It then places the resulting ChartPanel in a BorderLayout panel and resizes it to
 * the timeline range whenever an item is added. Which channels each group gets depends on the
 * scale, the retry policy's fast flag and the advanced diagnostics preference.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.text.DecimalFormat;

public final class ErrorStatsPanel {


    /**
     * Legend names and colors for the Problem Seconds and Problem Blocks series.
     */
    private static final ColorStyle ERRORED_SECONDS = new ColorStyle(
        "Errored Seconds (ES)", new Color(0x747b2a)
    );

    private static final ColorStyle SEVERELY_ERRORED_SECONDS = new ColorStyle(
        "Severely Errored Seconds (SES)", new Color(0xef0d05)
    );

    private static final ColorStyle UNAVAILABLE_SECONDS = new ColorStyle(
        "Unavailable Seconds", new Color(0xa54eaf)
    );

    private static final ColorStyle FRAME_LOSS_SECONDS = new ColorStyle(
        "Frame Loss Seconds", new Color(0x041786)
    );

    private static final ColorStyle ERRORED_BLOCKS = new ColorStyle(
        "Errored Blocks", new Color(0x747b2a)
    );

    private static final ColorStyle BACKGROUND_BLOCK_ERRORS = new ColorStyle(
        "Background Block Errors (BBE)", new Color(0xef0d05)
    );

    private final BasePanel panel = new BasePanel(new BorderLayout());

    /**
     * Label formatters shared by the channels below; the two ratio formats use scientific
     * notation.
     */
    public static final LabelFormatter COUNT_FORMAT =
        new LabelFormatter(new DecimalFormat("#,##0"), "");

    public static final LabelFormatter SECONDS_FORMAT =
        new LabelFormatter(new DecimalFormat("#,##0"), "Seconds");

    public static final LabelFormatter DBM_FORMAT =
        new LabelFormatter(new DecimalFormat("#,##0"), "dBm");

    public static final LabelFormatter RATIO_FORMAT =
        new LabelFormatter(new ScientificFormat("0.00E0", 1e-13), "Ratio");

    public static final LabelFormatter PLAIN_RATIO_FORMAT =
        new LabelFormatter(new ScientificFormat("0.00E0", 1e-13), "");

    public ChartPanel chartPanel;

    public ChartBuilder chartBuilder;

    static {
        new LabelFormatter(new DecimalFormat("0.00E0"), "");
    }

    /**
     * Styles for the RSL and BER series; only the mean styles are given an explicit color.
     */
    private static final ColorStyle RSL_MIN = new ColorStyle("RSL min");

    private static final ColorStyle RSL_MAX = new ColorStyle("RSL max");

    private static final ColorStyle RSL_MEAN = new ColorStyle(
        "RSL mean", new Color(0x147945)
    );

    private static final ColorStyle BER_MIN = new ColorStyle("BER min");

    private static final ColorStyle BER_MAX = new ColorStyle("BER max");

    private static final ColorStyle BER_MEAN = new ColorStyle(
        "BER mean", new Color(0x8e3600)
    );

    private RetryPolicy retryPolicy;

    /**
     * With redundancy the chart shows primary, secondary and protection groups in that order,
     * otherwise one single-scale group; the events group is always added last.
     */
    public ErrorStatsPanel(final TimelineSource context, final RetryPolicy retryPolicy,
        final boolean redundancy) {

        this.retryPolicy = retryPolicy;
        this.chartBuilder = new ChartBuilder(context, retryPolicy);

        if (redundancy) {
            chartBuilder.addGroup(groupFor(Scale.PRIMARY));
            chartBuilder.addGroup(groupFor(Scale.SECONDARY));
            chartBuilder.addGroup(groupFor(Scale.PROTECTION));
        } else {
            chartBuilder.addGroup(groupFor(Scale.SINGLE));
        }

        chartBuilder.addGroup(eventsGroup());
        chartPanel = chartBuilder.panel;
        panel.add(chartPanel, BorderLayout.CENTER);
        // Keeps the chart's sample range in step with the timeline, so newly added items fall
        // inside it.
        context.itemAdded(new Callback() {
            public final void run() {
                {
                    chartPanel.setSize(
                        new SampleRange(context.getStart(),
                        context.getEnd())
                    );
                }
            }
        });
    }

    /**
     * Builds a one-channel group for events and configuration changes, with weight 1.0, a time
     * ruler, and an incomplete-region marker keyed to detected events on the single scale.
     */
    private ChartGroup eventsGroup() {

        final Channel events = new Channel(
            "Events", 1.0, new LinkCollection()
        );

        events.add(new IncompleteRegionRenderer(
            new PeriodDataKey(EventCategory.EVENT_DETECTED, Scale.SINGLE)
        ));

        events.add(new TimeRuler(retryPolicy.timer, false, retryPolicy.getDelaySeconds(), null, new CalendarResolver()));
        events.createAndAdd(new LinkConfig(EthernetChartSet.eventsSeries, Items.OFF, null, new StateModel(), COUNT_FORMAT));
        events.createAndAdd(new LinkConfig(EthernetChartSet.configChangesSeries, Items.ON, null, new StateModel(), COUNT_FORMAT));
        events.add(new CanvasSpacer());

        final ChartGroup group = new ChartGroup();
        group.addChannel(events);

        return group;
    }

    /**
     * The RSL, BER and G826 seconds data for a scale each come from a PeriodDataKey built for that
     * same scale; the group caption comes from captionFor.
     */
    private ChartGroup groupFor(final Scale scale) {

        final PeriodDataKey secondsKey = new PeriodDataKey(
            EventCategory.G826_PERFORMANCE_DATA, scale
        );

        final PeriodDataKey rslKey = new PeriodDataKey(EventCategory.RSL, scale);
            final PeriodDataKey berKey = new PeriodDataKey(EventCategory.BER, scale);
            final ChartGroup group = new ChartGroup(captionFor(scale));

            if (scale != Scale.PROTECTION) {
                // rslVisible is true only for the single or primary scale, and the ruler gets it
                // only outside fast mode; in fast mode the ruler also gets no dBm format.
                final boolean rslVisible = scale == Scale.SINGLE || scale == Scale.PRIMARY;
                final Channel rsl = new Channel("RSL", 8, Channel.defaultFactory);
                rsl.label = "RSL";
                rsl.add(new IncompleteRegionRenderer(rslKey));
                rsl.add(new TimeRuler(retryPolicy.timer, rslVisible && !retryPolicy.fast, retryPolicy.getDelaySeconds(), (retryPolicy.fast ? null : DBM_FORMAT), new CalendarResolver()));

                final LinkConfig rslMin = new LinkConfig(RSL_MIN, new ValueReader(Accessors.periodRslLow, rslKey, new MinFunction()),DBM_FORMAT);
                final LinkConfig rslMax = new LinkConfig(RSL_MAX, new ValueReader(Accessors.periodRslHigh, rslKey, new MaxFunction()), DBM_FORMAT);
                final LinkConfig rslMean = new LinkConfig(RSL_MEAN, new ValueReader(Accessors.periodRslValue, rslKey), DBM_FORMAT);

                // The band renderer takes the min, mean and max configs in that order; the same
                // three configs are also registered as links.
                rsl.add(new BandChartRenderer(rslMin, rslMean, rslMax));
                rsl.addLink(rslMin);
                rsl.addLink(rslMax);
                rsl.addLink(rslMean);

                group.addChannel(rsl);
                final Channel ber = new Channel("BER", 8, null);
                ber.label = "BER";
                ber.addLink(new LinkConfig(BER_MIN, new ValueReader(Accessors.timelineHigh, berKey, new MinFunction()), PLAIN_RATIO_FORMAT));
                ber.addLink(new LinkConfig(BER_MAX, new ValueReader(Accessors.timelineLow, berKey, new MaxFunction()), PLAIN_RATIO_FORMAT));
                ber.addLink(new LinkConfig(BER_MEAN, new ValueReader(Accessors.timelineValue, berKey), PLAIN_RATIO_FORMAT));

                group.addChannel(ber);
            }

            // Problem channels appear for protection and single scales always, and for primary and
            // secondary only with advanced diagnostics mode on. For example, with redundancy and
            // that mode off, primary and secondary each show RSL and BER, while protection shows
            // only the two problem channels.
            if ((scale == Scale.PROTECTION) || (scale == Scale.SINGLE) || AppPreferences.isOn(PreferenceKey.advancedDiagnosticsMode)) {
                final Channel problemSeconds = new Channel("Problem Seconds", 4, new LinkCollection());

                problemSeconds.add(new IncompleteRegionRenderer(secondsKey));
                problemSeconds.add(new TimeRuler(retryPolicy.timer, false, retryPolicy.getDelaySeconds(), null, new CalendarResolver()));

                // Each problem-seconds series reads one rate from the same G826 data key and uses
                // the ratio formatter together with the seconds formatter.
                problemSeconds.process(new LinkConfig(ERRORED_SECONDS, new ValueReader(Accessors.intervalLeftRate, secondsKey), RATIO_FORMAT, new StateModel(), SECONDS_FORMAT));
                problemSeconds.process(new LinkConfig(SEVERELY_ERRORED_SECONDS, new ValueReader(Accessors.intervalRightRate, secondsKey), RATIO_FORMAT, new StateModel(), SECONDS_FORMAT));
                problemSeconds.process(new LinkConfig(UNAVAILABLE_SECONDS, new ValueReader(Accessors.intervalTopRate, secondsKey), RATIO_FORMAT, new StateModel(), SECONDS_FORMAT));
                problemSeconds.process(new LinkConfig(FRAME_LOSS_SECONDS, new ValueReader(Accessors.intervalOffsetRate, secondsKey), RATIO_FORMAT, new StateModel(), SECONDS_FORMAT));

                group.addChannel(problemSeconds);
                final Channel problemBlocks = new Channel("Problem Blocks", 4, new LinkCollection());
                problemBlocks.process(new LinkConfig(ERRORED_BLOCKS, new ValueReader(Accessors.intervalBottom, secondsKey), RATIO_FORMAT));
                problemBlocks.process(new LinkConfig(BACKGROUND_BLOCK_ERRORS, new ValueReader(Accessors.intervalPadding, secondsKey), RATIO_FORMAT));
                group.addChannel(problemBlocks);
            }

        return group;
    }

    /**
     * The single scale has no caption and protection is always labelled Prot; other scales use the
     * long label in fast mode and the short one otherwise.
     */
    private String captionFor(final Scale scale) {

        if (scale == Scale.SINGLE) {
            return null;
        }

        if (scale == Scale.PROTECTION) {
            return "Prot";
        }

        return retryPolicy.fast ? scale.longLabel : scale.shortLabel;
    }
}
