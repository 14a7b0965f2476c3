package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Joins a statistics view and a graph view as two tabs, driven by one shared button panel.
 */
public final class StatisticsGraphPanel implements Displayable {
    private final Host statistics;
    private final ComponentController graphs;
    private final JPanel container = new BasePanel();
   
    private ChildGroup[] displays;
    
    public StatisticsGraphPanel(final TableRegistry connector, 
            final ModuleNode session,
            final CardType notice) 
    {
        /*
         * Read out the port entries and create a statistics host and a graph
         * controller to manage them.
         */
        final ChartPanelProvider provider = 
            new ChartPanelProvider(session, connector, notice);
            
        statistics = new Host(connector, session,
                new PortDescriptor[] { provider }, false);

        displays = provider.getEntries(null);

        ServiceBundle[] bundles = new ServiceBundle[displays.length];
        
        // Entry i gets the bundle for channel port i, so the graph bundles follow the order of the
        // entries.
        for (int i = 0; i < displays.length; i++) {
            bundles[i] = new ServiceBundle(connector, session,
                    ChannelPort.forId(i));
        }
        
        graphs = new ComponentController(displays, notice, bundles,
                60000);

        /*
         * Add statistics and graph views to application tabbed panel.
         */
        final JTabbedPane pane = new JTabbedPane();
        
        // JTabbedPane takes its preferred size from its largest tab, so a tiny size keeps this
        // view from enlarging the pane.
        statistics.view.setPreferredSize(new Dimension(10, 10));
        
        pane.add(Messages.get("COMMON_STATISTICS"), statistics.view);
        pane.add(Messages.get("COMMON_GRAPHS"), graphs.getComponent());

        /*
         * Get the button panel from the statistics panel of port 0 and place
         * it to the east of the main container.  The button panel is used to
         * control both views.
         */
        container.setLayout(new BorderLayout(6, 6));        
        container.add(pane, BorderLayout.CENTER);
        
        // Requires at least one port entry, because the shared buttons come from panel 0.
        final PerformancePanel stats = statistics.getPanel(0);
        container.add(stats.getButtonPanel(), BorderLayout.EAST);
        
        /*
         * Set buttons and check box models to actions that are aware of both
         * views.
         */
        graphs.bindActions(stats);
    }
    
    public final JPanel getPanel() {
        return container;
    }
}
