package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

public class ComponentController {
    private ScalarTimelinePort[] ports;
    private DetailPane controller;
    private JComponent component;
    /**
     * Static and never cleared, so it is shared by every controller. A group object gets back the
     * port created for it earlier.
     */
    private static final Map targetCache = new HashMap();
    
    public ComponentController(ChildGroup[] groups, CardType ethernetCardType, ServiceBundle[] bundles,
                               int reportTime)
    {
        // Card type 12 uses 3000, all others 1000. reportTime must be a whole multiple: 6000 suits
        // both, 4000 only the 1000 case.
        int multiplier;
        if(ethernetCardType == CardType.ETHERNET_DATA_ACCESS_CARD_12)
            multiplier = 3000;
        else
            multiplier = 1000;
        assert reportTime % multiplier == 0;
        ports = createPorts(groups, multiplier, reportTime);
        controller = new DetailPane(ethernetCardType, ports, bundles);
    }

    private static ScalarTimelinePort[] createPorts(ChildGroup[] groups, int multiplier, int reportTime)
    {
        ScalarTimelinePort[] ports = new ScalarTimelinePort[groups.length];
        for(int q=0; q<groups.length; q++)
            {
                // Keyed by identity, not equals. A reused port keeps the index and Network
                // settings from when it was first created.
                Integer hash = new Integer(System.identityHashCode(groups[q]));
                ports[q] = (ScalarTimelinePort)targetCache.get(hash);
                if(ports[q] == null)
                    ports[q] = new ScalarTimelinePort(new Network(multiplier, reportTime), groups[q], q);
                targetCache.put(hash, ports[q]);
            }
        return ports;
    }

    public final JComponent getComponent()
    {
        // Created on first request and reused afterwards.
        if(component == null)
            component = controller.getComponent();
        return component;
    }
    
    /**
     * Each button applies one call to every port: start → updateTimelines, stop → applyTimelines,
     * clear → startTimelines.
     */
    public final void bindActions(PerformancePanel manager)
    {
        manager.startButton.addActionListener(new ActionListener()
            {
                public final void actionPerformed(ActionEvent ae)
                {
                    for(int q = 0; q < getTargets(ComponentController.this).length; q++)
                        getTargets(ComponentController.this)[q].updateTimelines();
                }

            });
        manager.stopButton.addActionListener(new ActionListener()
            {
                public final void actionPerformed(ActionEvent paramActionEvent)
                {
                    for(int q = 0; q < getTargets(ComponentController.this).length; q++)
                        getTargets(ComponentController.this)[q].applyTimelines();
                }

            });
        manager.clearButton.addActionListener(new ActionListener()
            {
                public final void actionPerformed(ActionEvent paramActionEvent)
                {
                    for(int q = 0; q < getTargets(ComponentController.this).length; q++)
                        getTargets(ComponentController.this)[q].startTimelines();
                }
            });
    }

    /**
     * Returns the internal array itself, not a copy.
     */
    public static ScalarTimelinePort[] getTargets(ComponentController controller) {
        return controller.ports;
    }

}
