/*
 * Switches a histogram display between three views, graph, report, and graph above report, chosen
 * by three toggle buttons in one button group. Each button press and each setHistogramData call
 * rebuilds contentPanel from scratch for the selected view and moves the shared toggle bar into
 * it. The graph views turn the viewer's display flag on and the report view turns it off.
 * setHistogramData must run before the first button press, because every layout reads
 * histogramData.
 */
package unnamed;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;

public final class HistogramViewPanel
{
    /**
     * Each button shows an icon, with its text as tooltip and a keyboard mnemonic.
     */
    private final JToggleButton reportButton = createModeButton(Messages.getString("HIST_REPORT"), 'r'); //$NON-NLS-1$
    private final JToggleButton graphButton = createModeButton(Messages.getString("HIST_GRAPH"), 'g'); //$NON-NLS-1$
    private final JToggleButton graphReportButton = createModeButton(Messages.getString("HIST_GRAPH_REPORT"), 'a'); //$NON-NLS-1$
    /**
     * Holds the three buttons and is reparented into whichever layout is current.
     */
    private final BasePanel toggleBar = new BasePanel(new FormLayout());
    /**
     * The container callers embed; its children are replaced on every layout change.
     */
    public final BasePanel contentPanel = new BasePanel(new FormLayout());
    private HistogramData histogramData;

    public HistogramViewPanel()
    {
        // The group has already updated the selection when a press fires its action, so each
        // listener just relays out.
        reportButton.addActionListener(new ActionListener()
        {
            public final void actionPerformed(final ActionEvent event)
            {
                HistogramViewPanel.refreshView(HistogramViewPanel.this);
            }
        });

        graphButton.addActionListener(new ActionListener()
        {
            public final void actionPerformed(final ActionEvent event)
            {
                HistogramViewPanel.refreshView(HistogramViewPanel.this);
            }
        });

        graphReportButton.addActionListener(new ActionListener()
        {
            public final void actionPerformed(final ActionEvent event)
            {
                HistogramViewPanel.refreshView(HistogramViewPanel.this);
            }
        });

        graphButton.setIcon(IconLoader.GRAPH_ICON.getIcon());
        reportButton.setIcon(IconLoader.REPORT_ICON.getIcon());
        graphReportButton.setIcon(IconLoader.GRAPH_REPORT_ICON.getIcon());

        // Buttons occupy grid columns 1 to 3 in the order graph, report, combined.
        toggleBar.add(graphButton, new GridBagBuilder(1, 0).setInsetsValues(0, 2, 0, 0).constraints);
        toggleBar.add(reportButton, new GridBagBuilder(2, 0).setInsetsValues(0, 2, 0, 0).constraints);
        toggleBar.add(graphReportButton, new GridBagBuilder(3, 0).setInsetsValues(0, 2, 0, 0).constraints);

        final ButtonGroup group;
        (group = new ButtonGroup()).add(graphButton);
        group.add(reportButton);
        group.add(graphReportButton);

        // Graph is the initial selection; setSelected fires no action event, so nothing is laid
        // out until setHistogramData.
        graphButton.setSelected(true);
    }

    private void updateLayout()
    {
        // The final branch covers the combined button.
        if (graphButton.isSelected())
            layoutGraph();
        else if (reportButton.isSelected())
            layoutReport();
        else
            layoutGraphAndReport();
    }

    public final void setHistogramData(final HistogramData histogramData)
    {
        this.histogramData = histogramData;
        updateLayout();
    }

    private void layoutReport()
    {
        contentPanel.removeAll();
        // The report header goes top left, the toggle bar top right, and the report tabs in the
        // row below.
        contentPanel.add(histogramData.report.report.panel, new GridBagBuilder(0, 0).anchorSouthWest().constraints);
        contentPanel.add(toggleBar, new GridBagBuilder(1, 0).anchorNorthEast().constraints);
        contentPanel.add(histogramData.report.tabs, new GridBagBuilder(0, 1).setGridPosition(2, 1)
                .fillHorizontalWeighted().constraints);
        setDisplayFlag(false);
        contentPanel.validate();
        contentPanel.repaint();
    }

    private void layoutGraph()
    {
        contentPanel.removeAll();
        // Same arrangement as the report view, with the graph header and chart in place of the
        // report parts.
        contentPanel.add(histogramData.graph.panel, new GridBagBuilder(0, 0).anchorSouthWest().constraints);
        contentPanel.add(toggleBar, new GridBagBuilder(1, 0).anchorNorthEast().constraints);
        contentPanel.add(histogramData.chart.getComponent(), new GridBagBuilder(0, 1).setGridPosition(2, 1)
                .fillHorizontalWeighted().setInsetsValues(6, 0, 0, 0).constraints);
        setDisplayFlag(true);
        contentPanel.validate();
        contentPanel.repaint();
    }

    private void layoutGraphAndReport()
    {
        // The flag is set before rebuilding here, whereas the single views set it after adding
        // their components.
        setDisplayFlag(true);

        contentPanel.removeAll();
        final JSplitPane pane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

        final BasePanel s;
        (s = new BasePanel(new FormLayout())).add(histogramData.graph.panel, new GridBagBuilder(0, 0).constraints);
        s.add(toggleBar, new GridBagBuilder(1, 0).anchorEast().constraints);
        s.add(histogramData.chart.getComponent(), new GridBagBuilder(0, 1).setGridPosition(2, 1).fillHorizontalWeighted()
                .setInsetsValues(6, 0, 0, 0).constraints);

        final BasePanel s1;
        (s1 = new BasePanel(new FormLayout())).add(histogramData.report.report.panel, new GridBagBuilder(0, 0).constraints);
        s1.add(histogramData.report.tabs, new GridBagBuilder(0, 1).setGridPosition(2, 1).fillHorizontalWeighted().constraints);

        // The graph half, holding the toggle bar, goes on top and the report half below.
        pane.setTopComponent(s);
        pane.setBottomComponent(s1);
        pane.setOneTouchExpandable(false);
        pane.setBorder(null);
        // A weight of 0.5 shares extra height equally between the two halves.
        pane.setResizeWeight(0.5d);

        contentPanel.add(pane, new GridBagBuilder(0, 0).fillHorizontalWeighted().constraints);
        contentPanel.validate();
        contentPanel.repaint();
    }

    private void setDisplayFlag(final boolean displayFlag)
    {
        histogramData.viewer.getOptions().displayFlag = displayFlag;
        histogramData.viewer.getComponent().repaint();
        histogramData.viewer.setFlag(displayFlag);
    }

    private static JToggleButton createModeButton(final String text, final char mnemonic)
    {
        final JToggleButton button;
        (button = new JToggleButton()).setToolTipText(text);
        button.setMnemonic(mnemonic);
        button.setFont(AppStyles.getDialogFont());
        button.setMargin(new Insets(1, 1, 1, 1));
        return button;
    }

    /**
     * Static entry point the button listeners call to trigger a relayout.
     */
    public static void refreshView(final HistogramViewPanel panel)
    {
        panel.updateLayout();
    }
}
