package unnamed;

import javax.swing.JComponent;

/**
 * The charts and the report of a history summary, and how they follow one another. The range
 * selected in the overview chart is the window the detail chart shows (the graph navigator shows
 * and moves it); the range selected in the detail chart is the periods the report covers (the
 * report navigator shows and moves it, the overview frames it). While the graph is not shown, the
 * range selected in the overview is the report's. When the data change, both ranges are kept as
 * far as the data reach; with none selected they cover all of the data.
 */
public final class HistogramData
{
    private static final SampleRange UNSET = new SampleRange(-1, -1);

    /** The overview chart, shown above the rest. */
    public final ChartPanel view;

    /** The detail chart. */
    public final ChartPanel chart;

    /** The report: its navigator and its tabs of readouts. */
    public final ReportTabs report;

    /** The navigator of the detail chart's window. */
    public final HistoryNavigator graph;

    /** What the layout tells whether the graph is shown. */
    public final Viewer viewer = new Viewer();

    private boolean graphShown = true;
    private SampleRange graphWindow = UNSET;
    private SampleRange reportRange = UNSET;

    public HistogramData(final ChartPanel chart, final ChartPanel view, final ReportTabs report,
        final HistoryNavigator graph)
    {
        this.chart = chart;
        this.view = view;
        this.report = report;
        this.graph = graph;

        view.addSelectionListener(new ValueListener2() {
            public void onValue(SampleRange range)
            {
                if (graphShown) {
                    showWindow(range);
                } else {
                    showReport(range);
                }
            }
        });
        chart.addSelectionListener(new ValueListener2() {
            public void onValue(SampleRange range)
            {
                showReport(range);
            }
        });
        graph.addListener(new ValueListener2() {
            public void onValue(SampleRange range)
            {
                view.select(range);
            }
        });
        report.addEntry(new ValueListener2() {
            public void onValue(SampleRange range)
            {
                (graphShown ? chart : view).select(range);
            }
        });
        // The charts register on the data first, so they have taken the new data when this runs.
        view.source.itemAdded(new Callback() {
            public void run()
            {
                update();
            }
        });
    }

    /**
     * Starts over: the graph and the report cover all of the data again.
     */
    public final void refreshAll()
    {
        graphWindow = UNSET;
        reportRange = UNSET;
        update();
    }

    private void showWindow(SampleRange range)
    {
        graphWindow = range;
        chart.setWindow(range);
        graph.setSelection(range);
    }

    private void showReport(SampleRange range)
    {
        reportRange = range;
        report.publish(range);
        view.setMarkedRange(range);
    }

    private void update()
    {
        // A chart that is not showing has not taken the new data range yet.
        SampleRange all = new SampleRange(view.source.getStart(), view.source.getEnd());
        if (!all.equals(view.viewSize)) {
            view.setSize(all);
        }
        if (!all.equals(chart.viewSize)) {
            chart.setSize(all);
        }
        if (!all.hasRange()) {
            return;
        }
        graphWindow = within(graphWindow, all);
        reportRange = within(reportRange, all);
        apply();
    }

    /**
     * Selects the ranges kept; the charts' listeners show them.
     */
    private void apply()
    {
        if (graphShown) {
            view.select(graphWindow);
            chart.select(reportRange);
        } else {
            view.select(reportRange);
        }
    }

    /**
     * @return the part of the range within the data, or all of the data when that part holds no
     *         period
     */
    private static SampleRange within(SampleRange range, SampleRange all)
    {
        SampleRange part = range.constrain(all.start, all.end);
        return range.hasRange() && part.hasRange() ? part : all;
    }

    /**
     * The overview as the layout sees it: its options, its component, and whether the graph is
     * shown beside it.
     */
    public final class Viewer
    {
        public RetryPolicy getOptions()
        {
            return view.getOptions();
        }

        public JComponent getComponent()
        {
            return view.getComponent();
        }

        /**
         * @param shown true while the graph is shown: the overview then selects the graph's window
         *        and frames the report's periods; false: it selects the report's periods
         */
        public void setFlag(boolean shown)
        {
            graphShown = shown;
            view.setMarkedRange(reportRange);
            if (view.viewSize.hasRange() && reportRange.hasRange()) {
                apply();
            }
        }
    }
}
