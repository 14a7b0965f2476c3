package unnamed;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * GUI component for displaying a history chart for 15-minute and daily periods.
 */
public final class HistoryChartPanel implements ViewController {
    /**
     * Factory used to create instances of the history chart component.
     */
    public static final ConfigSource2 FACTORY = new ConfigSource2() {
        private final ModelIdentifier modelIdentifier = new ModelIdentifier(Keys.HISTORY, NetworkRole.LOCAL_ONLY);

        public final ModelIdentifier[] models() {
            return new ModelIdentifier[] {this.modelIdentifier};
        }

        public final ViewController controllerFor(final ViewRegistry registry) {
            return new HistoryChartPanel((HistoryModel) registry.findView(this.modelIdentifier));
        }
    };

    /** Helper the period buttons are registered with. */
    private final ButtonSizer layoutHelper = new ButtonSizer();

    /** The local in-memory model. */
    private final HistoryModel model;

    /** Button to select 15-minute data. */
    private JRadioButton fifteenMinButton = new JRadioButton(Messages.getString("HIST_15_MIN"));

    /** Button to select daily data. */
    private JRadioButton dailyButton = new JRadioButton(Messages.getString("HIST_DAILY"));

    /** The panel containing control UI (period options). */
    private JComponent controlsPanel;

    /** The main panel. */
    private JPanel mainPanel;

    /** The chart view. */
    private HistoryChart chart;

    /** The chart data model. */
    private HistoryChartModel dataModel = new HistoryChartModel();

    /**
     * Creates a new HistoryChartPanel instance.
     * 
     * @param model the model for this component
     */
    public HistoryChartPanel(final HistoryModel model) {
        // The model must be assigned first, because initChart reads it through updateData and
        // getSummaryOptions.
        this.model = model;

        this.controlsPanel = buildControls();
        this.layoutHelper.add(fifteenMinButton, 'M');
        this.layoutHelper.add(dailyButton, 'L');

        // The chart is created after buildControls, so the button listener's chart field is only
        // assigned from this point on.
        initChart();

        this.mainPanel = new JPanel(new BorderLayout());
        this.mainPanel.add(this.controlsPanel, BorderLayout.NORTH);
        this.mainPanel.add(this.chart.getComponent(), BorderLayout.CENTER);
    }

    private void initChart() {
        // The data model is filled before the chart is created, so the chart starts with the items
        // for the selected period.
        updateData();
        this.chart = new HistoryChart(dataModel, model.getSummaryOptions());
    }

    private JPanel buildControls() {
        fifteenMinButton.setFont(AppStyles.getDialogFont());
        dailyButton.setFont(AppStyles.getDialogFont());

        final BasePanel panel = new BasePanel(new FormLayout());

        final ButtonGroup group = new ButtonGroup();
        group.add(fifteenMinButton);
        group.add(dailyButton);

        // 15-minute is the default period, so the first updateData call sends period 1.
        // setSelected raises no action event, and the listener is added only afterwards.
        fifteenMinButton.setSelected(true);

        final ActionListener listener = new ActionListener() {
            public void actionPerformed(final ActionEvent event) {
                // This reads the chart field, which is assigned only after buildControls returns.
                // The chart is refreshed before updateData loads the items for the new period.
                chart.refresh();
                updateData();
            }
        };
        fifteenMinButton.addActionListener(listener);
        dailyButton.addActionListener(listener);

        panel.add(fifteenMinButton, GridBagBuilder.create(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, GridBagBuilder.NO_INSETS));
        panel.add(dailyButton, GridBagBuilder.create(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, GridBagBuilder.NO_INSETS));
        panel.add(new Spacer(), GridBagBuilder.create(3, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0)));

        return panel;
    }

    /**
     * {@inheritDoc}
     */
    public void onUpdate(final ChangeEvent3 event) {
        // A null event reloads the data unconditionally.
        if (event != null) {
            final Collection<?> properties = (Collection<?>) event.getProperty("periodDataType");
            // A missing property is treated as "any type may have changed". Otherwise only a
            // 15-minute or daily change triggers a reload.
            if ((properties == null) || properties.contains(PeriodDataType.FIFTEEN_MINUTE) || properties.contains(PeriodDataType.DAILY)) {
                updateData();
            }
        } else {
            updateData();
        }
    }

    /**
     * Applies the selected period to the model and reloads the chart data.
     */
    private void updateData() {
        // 1 selects 15-minute data, 2 daily data
        model.setPeriod(fifteenMinButton.isSelected() ? 1 : 2);

        // The data source is read after setPeriod, so the values belong to the period just
        // applied.
        final List list = model.getDataSource().getValues();
        dataModel.setItems(list);
    }

    /**
     * {@inheritDoc}
     */
    public JComponent getView() {
        return mainPanel;
    }
}
