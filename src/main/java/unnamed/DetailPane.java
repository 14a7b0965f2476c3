/*
 * Shows a tab list on the left with one tab per port and, beside it, the chart for the selected
 * tab. The constructor builds one chart pair per range, matched by index with names, so names must
 * be at least as long as ranges. A selection callback then swaps the selected pair's first chart
 * into the content panel.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JComponent;

public final class DetailPane
{

    private CardType mode;
    private BasePanel contentPanel;
    private TabSelector tabs;

    public DetailPane(CardType mode, TimelineSource[] ranges, ServiceBundle[] names)
    {
        contentPanel = new BasePanel(new BorderLayout());
        tabs = new TabSelector();
        this.mode = mode;
        for (int i = 0; i < ranges.length; i++)
            tabs.add(createPair(ranges[i], names[i]), new PortModel(names[i]));

        tabs.add(new Callback() {

            public final void run()
            {
                DetailPair pair;
                if ((pair = DetailPane.getTabsOf(DetailPane.this).getSelected()) != null)
                    DetailPane.displayPair(DetailPane.this, pair);
            }
        }
        );
    }

    private static ServiceProvider createStrategy(CardType z)
    {
        // Data access cards get their own channel factory; every other card type uses
        // ChannelFactory.
        if (z == CardType.ETHERNET_DATA_ACCESS_CARD)
            return new DataAccessChannelFactory();
        else
            return new ChannelFactory();
    }

    private DetailPair createPair(TimelineSource range, ServiceBundle name)
    {
        ServiceProvider strategy = createStrategy(mode);
        ChartPanel chartPanel;
        ChartPanel chartPanel1;
        RetryPolicy settings = new RetryPolicy(true, false, false, TickLevel.SECOND_15);
        (chartPanel = (new EthernetChartSet(range, new PortModel(name), strategy, settings)).chartPanel).setContext(range.getRange());
        settings = new RetryPolicy(false, false, false, TickLevel.SECOND_15);
        (chartPanel1 = (new EthernetChartSet(range, new PortModel(name), strategy, settings)).chartPanel).setContext(range.getRange());
        // The first slot holds the chart built with a false first RetryPolicy flag, and that is
        // the chart showPair displays.
        return new DetailPair(chartPanel1, chartPanel, null, null);
    }

    private void showPair(DetailPair pair)
    {
        // Clearing first keeps exactly one chart in the centre; validate and repaint make the swap
        // visible.
        contentPanel.removeAll();
        contentPanel.add(pair.first.getComponent(), "Center");
        contentPanel.validate();
        contentPanel.repaint();
    }

    public final JComponent getComponent()
    {
        BasePanel panel;
        (panel = new BasePanel(new BorderLayout(6, 0))).add(tabs.component, "West");
        panel.add(contentPanel, "Center");
        return panel;
    }

    public static TabSelector getTabsOf(DetailPane xz)
    {
        return xz.tabs;
    }

    public static void displayPair(DetailPane xz, DetailPair pair)
    {
        xz.showPair(pair);
    }
}
