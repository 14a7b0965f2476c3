/*
 * Shows one history series per module in a tabbed layout, with a pair of radio buttons that choose
 * between 15 minute and daily periods. Every series is fed from the time period selector. A button
 * click reloads all series for the selected period. So does an update event that has no category
 * list, or one whose list names performance data or detected events. The static FACTORY builds the
 * panel from three views it looks up in a view registry.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Displays 15 minute or daily history.
 */
public final class HistoryPanel implements ViewController
{
    /**
     * Constructor.
     * @param nodeProvider the connector used by the services
     * @param treeModel the module node
     * @param timePeriodSelector the source of the history items
     */
    public HistoryPanel(TableRegistry nodeProvider, ModuleNode treeModel, ChoiceComponent timePeriodSelector)
    {
        this.timePeriodSelector = timePeriodSelector;
        // There is one series and one service bundle for each module id from 0 to 5, and the
        // bundles are also given to the layout.
        series = new ListSource[numberOfModules];
        ServiceBundle[] ports = new ServiceBundle[numberOfModules];
        for(int index = 0; index < series.length; index++)
        {
            // The module index is used as the port id.
            ChannelPort port = ChannelPort.forId(index);
            ports[index] = new ServiceBundle(nodeProvider, treeModel, port);
            series[index] = new ListSource(ports[index]);
        }

        tabs = new SeriesLayout(series, ports);
        // The selector panel is built first because it is passed into the layout's build.
        JComponent content = tabs.build(buildSelectorPanel());

        buttonSizer.add(fifteenMinButton, 77);
        buttonSizer.add(dailyButton, 76);

        panel.add(content, BorderLayout.CENTER);
    }

    private JPanel buildSelectorPanel()
    {
        BasePanel p = new BasePanel(new GridBagPanelLayout());

        // The group makes the two buttons mutually exclusive, so refreshSeries only needs to check
        // the 15 minute button to know which period is chosen.
        ButtonGroup group = new ButtonGroup();
        group.add(fifteenMinButton);
        group.add(dailyButton);
        
        fifteenMinButton.setFont(AppStyles.getDialogFont());
        dailyButton.setFont(AppStyles.getDialogFont());

        // 15 minute history is the default, so a reload before any click asks for 15 minute items.
        fifteenMinButton.setSelected(true);
        
        // One listener serves both buttons and reloads every series, whichever button was clicked.
        ActionListener al = new ActionListener() {
            public final void actionPerformed(ActionEvent e)
            {
                triggerRefresh(HistoryPanel.this);
            }
        };
        
        fifteenMinButton.addActionListener(al);
        dailyButton.addActionListener(al);
        
        p.add(fifteenMinButton, GridBagBuilder.create(1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, GridBagBuilder.NO_INSETS));
        p.add(dailyButton, GridBagBuilder.create(2, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, GridBagBuilder.NO_INSETS));
        // The filler in column 3 of row 1 has weight 1 in both directions. It takes the spare
        // space, so the buttons stay at the top left.
        p.add(new FillerComponent(), GridBagBuilder.create(3, 1, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0)));
        
        return p;
    }

    /**
     * Returns the view component.
     *
     * @return the component.
     */
    public final JComponent getView()
    {
        return panel;
    }

    /**
     * Handles notification that a tree node changed.
     *
     * @param e the change event data.
     */
    public final void onUpdate(ChangeEvent3 e)
    {
        // A null event, or one without a category list, is treated as a change to everything, so
        // all series reload.
        if(e == null || e.getProperty("periodDataType") == null)
        {
            refreshSeries();
            return;
        }

        // The property must be a Collection; events in other categories are ignored.
        Collection c = (Collection)e.getProperty("periodDataType");
        if(c.contains(EventCategory.ETHERNET_PERFORMANCE_DATA) ||
                c.contains(EventCategory.EVENT_DETECTED))
        {
            refreshSeries();
        }
    }

    private void refreshSeries()
    {
        for(int idx = 0; idx < series.length; idx++)
        {
            // Every series gets the same items and count for the selected period.
            series[idx].setItems(timePeriodSelector.getItems(fifteenMinButton.isSelected()), 
                timePeriodSelector.getItemCount(fifteenMinButton.isSelected()));
            // The layout is refreshed once per series, so six times in each call.
            tabs.refresh();
        }
    }

    private final ButtonSizer buttonSizer = new ButtonSizer();
    private final ChoiceComponent timePeriodSelector;
    private final JPanel panel = new JPanel(new BorderLayout());
    private final SeriesLayout tabs;
    private final JRadioButton fifteenMinButton = new JRadioButton(Messages.getString("HIST_15_MIN"));
    private final JRadioButton dailyButton = new JRadioButton(Messages.getString("HIST_DAILY"));
    private final ListSource[] series;

    /**
     * Names the three models this view needs and builds the panel from them.
     */
    public static final ConfigSource2 FACTORY = new ConfigSource2()
    {
        private final ModelIdentifier componentModelId = new ModelIdentifier(Keys.componentModel, NetworkRole.TERMINAL);
        private final ModelIdentifier selectableId = new ModelIdentifier(Keys.selectable, NetworkRole.LOCAL_ONLY);
        private final ModelIdentifier timePeriodSelectorId = new ModelIdentifier(Keys.timePeriodSelector, NetworkRole.PRIMARY);
        
        public final ModelIdentifier[] models()
        {
            return new ModelIdentifier[] { componentModelId, selectableId, timePeriodSelectorId };
        }

        /**
         * To create an instance of a view.
         *
         * @param factory the registry serving as a source for the view's settings.
         *
         * @return the view.
         */
        public final ViewController controllerFor(ViewRegistry factory)
        {
            // The registry must return views of these types, or the casts fail. model.treeModel
            // becomes the panel's node provider, and the resolved selectable becomes its module
            // node.
            ComponentModel model = (ComponentModel)factory.findView(componentModelId);
            Selectable selectable = (Selectable)factory.findView(selectableId);
            ChoiceComponent selector = (ChoiceComponent)factory.findView(timePeriodSelectorId);
            return new HistoryPanel(model.treeModel, ModeResolver.resolve(selectable), selector);
        }
    };

    
    /**
     * Sets how many series, bundles and ports the constructor creates.
     */
    private static final int numberOfModules = 6;

    /**
     * A static hook that lets the button listener reach the private refreshSeries.
     */
    public static void triggerRefresh(HistoryPanel panel)
    {
        panel.refreshSeries();
    }
}
