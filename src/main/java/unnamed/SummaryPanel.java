/*
 * Builds a histogram screen from one timeline context. Two error-stats panels provide an hourly
 * chart and a daily chart. A navigator labelled with the localized graph text and a tab set
 * holding a summary grid and a sorted event list complete it. All four are joined in one
 * HistogramData that the view panel shows, and refresh reloads everything through that shared
 * object.
 */
package unnamed;

import javax.swing.JComponent;

public final class SummaryPanel {

    private final HistogramData kernel;
    private final HistoryNavigator summaryHolder;
    private final HistogramViewPanel layoutHolder;

    public SummaryPanel(TimelineSource context, boolean flag) {
        layoutHolder = new HistogramViewPanel();

        // Both stats panels share the context and flag; the first uses hour ticks and the second
        // day ticks, with different policy flags, and only the first one's chart builder feeds the
        // summary tab.
        ErrorStatsPanel statsPanel = new ErrorStatsPanel(context, new RetryPolicy(false, true, true, TickLevel.HOUR), flag);
        ErrorStatsPanel statsPanel2 = new ErrorStatsPanel(context, new RetryPolicy(true, true, false, TickLevel.DAY), flag);

        summaryHolder = new HistoryNavigator(new StringBuffer().append(Messages.get("COMMON_GRAPH")).append(":").toString());
        // The navigator gets its own ReportSource, separate from the one created below for the
        // tabs.
        summaryHolder.formatter = new ReportSource(new CalendarResolver(), context, new StateModel());

        ReportSource reports = new ReportSource(new CalendarResolver(), context, new StateModel());

        ReportTabs tabs = new ReportTabs(reports);

        tabs.addTab(Messages.get("COMMON_SUMMARY"), new GridPanel(statsPanel.chartBuilder));
        tabs.addTab(Messages.get("COMMON_EVENTS"), new SortedListPanel(context));

        ChartPanel chart1 = statsPanel.chartPanel;
        ChartPanel chart2 = statsPanel2.chartPanel;

        // The view panel is given the same kernel, so a refresh of the kernel reaches what it
        // shows.
        kernel = new HistogramData(chart1, chart2, tabs, summaryHolder);

        layoutHolder.setHistogramData(kernel);
    }

    /**
     * Builds a new panel on each call, adding the kernel's view with builder position (0, 0) and
     * the view panel with (0, 2), weighted horizontal fill and insets (6, 0, 0, 0).
     */
    public final JComponent getComponent() {
        BasePanel panel;
        (panel = new BasePanel(new FormLayout())).add(kernel.view.getComponent(), new GridBagBuilder(0, 0).setGridPosition(2, 1).fillHorizontal().constraints);
        panel.add(layoutHolder.contentPanel, new GridBagBuilder(0, 2).setGridPosition(2, 1).fillHorizontalWeighted().setInsetsValues(6, 0, 0, 0).constraints);
        return panel;
    }

    public final void refresh() {
        kernel.refreshAll();
    }
}
