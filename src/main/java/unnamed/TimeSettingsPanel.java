/*
 * Builds the date/time and SNTP settings panel. The constructor creates every widget, bindSettings
 * connects each one to a cached model or table from the TableRegistry, and buildLayout then places
 * them in a titled SNTP section under the date/time editor. The SNTP enabled flag drives the rest.
 * While the flag is set and true, the server list, sync button, status, warning and timezone panel
 * are enabled and manual time changes are disabled. While it is set and false the reverse holds,
 * and while it is unset both sides are disabled.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel to view and edit the date/time and SNTP settings.
 */
public final class TimeSettingsPanel implements Displayable {
    /**
     * The main panel for this widget.
     */
    private final JPanel panel = new JPanel(new FormLayout());

    /**
     * The panel containing SNTP related settings.
     */
    private final BasePanel sntpPanel = new BasePanel(new FormLayout());

    /**
     * The "Use SNTP" checkbox.
     */
    private final CheckBoxField sntpCheckBox;

    /**
     * The date/time editing widget.
     */
    private final DateTimeEditor dateTimeEditor;

    /**
     * The list field holding SNTP server IP addresses.
     */
    private final ServerListField serverField;

    /**
     * Widget used to display SNTP status.
     */
    private final StatusLabelPanel statusField;

    /**
     * The sync button.
     */
    private final ActionButton syncButton;

    /**
     * The status label.
     */
    private final JLabel statusLabel;

    /**
     * SNTP component collector.
     */
    private final ButtonSizer componentCollector = new ButtonSizer();

    /**
     * Warning to display when no server is defined.
     */
    private WarningLabel serverWarning;

    /**
     * Any extra option (timezone panel) to display
     */
    private TimezonePanel extraOption;

    /**
     * Creates a new TimeSettingsPanel instance.
     * 
     * @param registry the element registry
     */
    public TimeSettingsPanel(final TableRegistry registry) {
        // declare GUI components
        this.sntpCheckBox = new CheckBoxField(Messages.getString("TIME_USE_SNTP"), Messages.getString("TIME_TIME_SERVER"));
        this.dateTimeEditor = new DateTimeEditor("");
        this.serverField = new ServerListField(new Direction("0.0.0.0"), Messages.getString("TIME_SERVERS") + ":", Messages.getString("TIME_SERVER_IP"));

        this.statusField = new StatusLabelPanel(Messages.getString("TIME_STATUS"));
        this.syncButton = new ActionButton(Messages.getString("TIME_SYNC"), Messages.getString("TIME_SYNC_TIP"));
        this.statusLabel = new JLabel(Messages.getString("TIME_STATUS_LABEL"));

        this.serverWarning = new WarningLabel(Messages.getString("TIME_SERVER_WARN"));
        this.extraOption = new TimezonePanel();

        // Binding runs before layout. Both methods use only the widgets created above, and
        // buildLayout then adds their components to the panels.
        bindSettings(registry);
        buildLayout();
    }

    private void bindSettings(final TableRegistry registry) {
        // find required elements in registry
        final ValueFilter timeOfDay = new ConvertedFilter(registry.getCachedModel(PortKey.createFlaggedAt(ProtectionContext.TERMINAL, Attributes.TIME_OF_DAY, 500)), new DateConverter());
        // The BooleanConverter is what lets the enablement callback below cast getValue() to
        // Boolean.
        final ValueFilter sntpEnabled = new ConvertedFilter(registry.getCachedModel(PortKey.ofIndex(ProtectionContext.TERMINAL, Attributes.SNTP_ENABLED, 0)), new BooleanConverter());

        // The timezone model goes to TimezonePanel without any converter.
        final ValueFilter ntpTimezone = registry.getCachedModel(PortKey.ofIndex(ProtectionContext.TERMINAL, Attributes.TIMEZONE, 0));

        final ValueFilter sntpClientState = registry.getCachedModel(PortKey.of(ProtectionContext.TERMINAL, Attributes.SNTP_CLIENT_STATE, 500));

        // The client state is displayed through a mapping built from the SNTP status type, not as
        // its raw value.
        final ValueFilter sntpStatus = new MappedValue(sntpClientState, new CapacityMapper(SntpStatus.SNTP_STATUS_TYPE));
        this.sntpCheckBox.bind(sntpEnabled);

        this.dateTimeEditor.bind(timeOfDay);
        this.statusField.bind(sntpStatus);

        final IndexedStore sntpServers = registry.getTable(TableKey.of(ProtectionContext.TERMINAL, Attributes.SNTP_SERVERS));
        // Server cells are edited through an address formatter, and the editor is set before the
        // table is attached as the list.
        this.serverField.setEditor(new FormattedCellEditor(new AddressFormatter()));
        this.serverField.setList(sntpServers);

        // warn while the server list is empty
        final IndexedStore servers = sntpServers;
        // The warning watches the same table. Its check is true only when the table has no rows,
        // so 0 rows gives true and 1 row gives false.
        this.serverWarning.bind(sntpServers, new BooleanCheck() {
            /**
             * {@inheritDoc}
             */
            public boolean check() {
                if (servers.getSize() == 0) {
                    return true;
                }
                return false;
            }
        });

        this.extraOption.bind(ntpTimezone);

        final ValueFilter syncVal = registry.getTree(PortKey.ofIndex(ProtectionContext.TERMINAL, Attributes.SNTP_SYNC));
        // The sync button's target comes from getTree, not from getCachedModel like the values
        // above.
        this.syncButton.target = syncVal;

        // The tracker ties the callback to the SNTP flag and the server list component. Each run
        // recomputes the enabled state of every SNTP widget from the current flag.
        new VisibilityTracker().attach(sntpEnabled, this.serverField.component, new Callback() {
            public void run() {
                // isSet() is tested first, so the Boolean cast is reached only on a set value. An
                // unset flag counts as off.
                final boolean on = sntpEnabled.isSet() && ((Boolean) sntpEnabled.getValue()).booleanValue();
                serverField.setEnabledState(on);
                syncButton.setButtonEnabled(on);
                statusLabel.setEnabled(on);
                statusField.container.setEnabled(on);

                serverWarning.label.setEnabled(on);
                extraOption.panel.setEnabled(on);

                // Manual changes need the flag set and false, not merely "not on". An unset flag
                // gives on=false and also disables changes, while a flag set to false enables
                // changes and disables the SNTP widgets.
                dateTimeEditor.setChangeEnabled(sntpEnabled.isSet() && !((Boolean) sntpEnabled.getValue()).booleanValue());
            }
        });

        // All four widgets register their components with the single ButtonSizer held in
        // componentCollector.
        this.serverField.addTo(this.componentCollector);
        this.syncButton.addTo(this.componentCollector);
        this.dateTimeEditor.addToLayout(this.componentCollector);
        this.sntpCheckBox.addTo(this.componentCollector);
    }

    private void buildLayout() {
        // Fixed preferred size for the server list: 180 wide by 200 high.
        this.serverField.component.setPreferredSize(new Dimension(180, 200));

        this.sntpPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(Messages.getString("TIME_SNTP")), BorderFactory.createEmptyBorder(6, 12, 12,
                12)));

        this.sntpPanel.add(this.sntpCheckBox.getComponent(), new GridBagBuilder(0, 0).setGridPosition(2, 1).setInsets(new Insets(0, 0, 0, 36)).constraints);
        // The list sits in column 0 from row 1, spans four rows and fills its area both ways, next
        // to the status column.
        this.sntpPanel.add(this.serverField.component, GridBagBuilder.create(0, 1, 1, 4, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(3, 3, 0, 36)));

        // Column 1 stacks the status label, status, sync button, timezone panel and warning in
        // rows 1 to 5, beside the server list.
        this.sntpPanel.add(this.statusLabel, new GridBagBuilder(1, 1).setInsets(new Insets(6, 0, 3, 3)).constraints);
        this.sntpPanel.add(this.statusField.container, new GridBagBuilder(1, 2).setInsets(new Insets(3, 0, 3, 3)).constraints);
        this.sntpPanel.add(this.syncButton.button, new GridBagBuilder(1, 3).setInsets(new Insets(3, 0, 3, 3)).constraints);
        this.sntpPanel.add(this.extraOption.panel, new GridBagBuilder(1, 4).setInsets(new Insets(3, 0, 3, 3)).constraints);
        this.sntpPanel.add(this.serverWarning.label, new GridBagBuilder(1, 5).setGridPosition(1, 1).setInsets(new Insets(3, 0, 6, 3)).constraints);

        this.sntpPanel.add(new Spacer(), new GridBagBuilder(1, 3).setInsets(new Insets(0, 0, 0, 240)).fillHorizontalWeighted().constraints);

        // The date/time editor takes row 0 of the main panel, and the SNTP section sits 12 pixels
        // below it in row 1.
        this.panel.add(this.dateTimeEditor.getComponent(), new GridBagBuilder(0, 0).constraints);
        this.panel.add(this.sntpPanel, new GridBagBuilder(0, 1).setInsets(new Insets(12, 0, 0, 0)).constraints);
        this.panel.add(new Spacer(), new GridBagBuilder(9, 9).fillHorizontalWeighted().constraints);
    }

    /**
     * {@inheritDoc}
     */
    public JPanel getPanel() {
        return this.panel;
    }
}
