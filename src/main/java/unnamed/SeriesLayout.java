package unnamed;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The Ethernet history of the ports of a card: a column of port tabs and, for the selected port,
 * the overview chart of its periods, the detail chart of the window chosen in the overview and
 * the report of the periods chosen in the detail chart. Each series pairs with the bundle of the
 * same index.
 */
public final class SeriesLayout
{
    private final TabSelector tabs = new TabSelector();
    private final List summaries = new ArrayList();
    private final List views = new ArrayList();
    private final List pairs = new ArrayList();
    private final BasePanel content = new BasePanel(new BorderLayout());

    public SeriesLayout(ListSource[] series, ServiceBundle[] ports)
    {
        for (int i = 0; i < series.length; i++) {
            addPort(series[i], ports[i]);
        }
        tabs.add(new Callback() {
            public void run()
            {
                showSelected();
            }
        });
    }

    private void addPort(ListSource series, ServiceBundle bundle)
    {
        ServiceProvider items = new ClockSourceItems(new CalendarResolver());
        PortModel port = new PortModel(bundle);
        EthernetChartSet detail = new EthernetChartSet(series, port, items,
            new RetryPolicy(false, true, true, TickLevel.HOUR));
        EthernetChartSet overview = new EthernetChartSet(series, port, items,
            new RetryPolicy(true, true, false, TickLevel.DAY));

        HistoryNavigator navigator = new HistoryNavigator(Messages.get("COMMON_GRAPH") + ":");
        navigator.formatter = new ReportSource(new CalendarResolver(), series, new StateModel());
        ReportTabs report = new ReportTabs(new ReportSource(new CalendarResolver(), series, new StateModel()));
        report.addTab(Messages.get("COMMON_SUMMARY"), new GridPanel(detail.chartBuilder));

        HistogramData summary = new HistogramData(detail.chartPanel, overview.chartPanel, report, navigator);
        HistogramViewPanel layout = new HistogramViewPanel();
        layout.setHistogramData(summary);

        BasePanel view = new BasePanel(new FormLayout());
        view.add(overview.chartPanel, new GridBagBuilder(0, 0).fillHorizontal().weightX().constraints);
        view.add(layout.contentPanel, new GridBagBuilder(0, 1).setInsetsValues(6, 0, 0, 0).fillBoth().weightBoth().constraints);

        DetailPair pair = new DetailPair(detail.chartPanel, overview.chartPanel, layout.contentPanel, null);
        summaries.add(summary);
        views.add(view);
        pairs.add(pair);
        tabs.add(pair, port);
    }

    /**
     * @param selectors the controls shown above the charts (the choice of period length)
     * @return the whole view: the selectors on top, the port tabs on the left, the charts of the
     *         selected port beside them
     */
    public final JComponent build(JPanel selectors)
    {
        BasePanel panel = new BasePanel(new BorderLayout(6, 6));
        panel.add(selectors, BorderLayout.NORTH);
        panel.add(tabs.component, BorderLayout.WEST);
        panel.add(content, BorderLayout.CENTER);
        return panel;
    }

    /**
     * After the series were given other periods: every port's charts and report cover all of
     * them again.
     */
    public final void refresh()
    {
        for (int i = 0; i < summaries.size(); i++) {
            ((HistogramData) summaries.get(i)).refreshAll();
        }
    }

    private void showSelected()
    {
        int index = pairs.indexOf(tabs.getSelected());
        if (index < 0) {
            return;
        }
        content.removeAll();
        content.add((JComponent) views.get(index), BorderLayout.CENTER);
        content.validate();
        content.repaint();
    }
}
