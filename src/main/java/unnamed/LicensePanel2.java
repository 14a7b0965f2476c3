/*
 * Displays a terminal's license: a capacity bar, a status message, serial number, status, used and
 * licensed capacity, Ethernet state, a capabilities table and a notice when a new license file is
 * chosen. onStatusEvent looks up three models under the keys in allKeys, stores them, gives the
 * file model to the license dialog and then binds. After that, onModelChanged refreshes the status
 * widgets on every change, and refreshes the table or the file notice depending on which model
 * fired. The data widgets belong to bindingGroup, which enables them only once the license and
 * file models are both loaded. The group also shows or hides them with the panel. The dialog is
 * hidden on reset and dispose.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Panel used to display licensing details.
 */
public final class LicensePanel2 extends ConfigPanelBase {

    // Models being viewed
    private License capabilityModel = null;
    /**
     * Only its enabled flag is read, in updateStatus. A change to this model still refreshes the
     * status through the common steps in onModelChanged, although it has no branch of its own
     * there.
     */
    private Ethernet interfaceModel;
    /**
     * This is null until the first onStatusEvent. It is also the source handed to the license
     * dialog, so the dialog shows whatever file model was stored last.
     */
    private FileSelectionModel licenseModel = null;

    /**
     * Holds the widgets that are enabled, shown and committed together. onReset commits its
     * pending edits, updateEnabledState enables it and setActive shows it.
     */
    private final ValidityGroup bindingGroup = new ValidityGroup();

    // Licensed capabilities table
    private final SizingTable capabilityTable = new SizingTable(true);

    // Table scroll panel
    private final JScrollPane tableScroll = new JScrollPane();

    // Table column configuration
    private final ColumnRenderers tableRenderer = new ColumnRenderers();
    private final JLabel capabilitiesLabel = new JLabel();
    private final JLabel activeLicenseLabel = new JLabel();
    private final JLabel serialNumberLabel = new JLabel();
    private final JLabel statusLabel = new JLabel();
    private final JLabel ethernetLabel = new JLabel();
    private final JLabel usedLabel = new JLabel();
    private final JLabel licensedLabel = new JLabel();
    private final JTextField ethernetField = new JTextField();
    private final JTextField usedField = new JTextField();
    private final JTextField licensedField = new JTextField();
    /**
     * Holds the status icon. It stays hidden until updateStatus gets a non-null status message,
     * and it sits in the header beside the fixed caption.
     */
    private final JLabel statusMessageLabel = new JLabel(IconLoader.LICENSE_STATUS.getIcon());
    /**
     * Capacity bar that updateStatus scales to the licensed capacity and then fills with the used
     * channels and used bandwidth.
     */
    private final UsageBar featureListPanel = new UsageBar();
    private final JTextField serialNumberField = new JTextField();
    private final JTextField statusField = new JTextField();

    // Change license button
    private final JButton changeLicenseButton = new JButton();

    /**
     * Created in the constructor after initComponents and installed on column 1 whenever the table
     * gets a new model.
     */
    private final LabelCellRenderer detailRenderer;
    /**
     * Renderer installed on column 0 of the capabilities table, next to configureColumns.
     */
    private final NameRenderer labelRenderer = new NameRenderer();

    // Label showing that there is a new license
    private final JLabel newLicenseLabel = new JLabel();
    /**
     * Fixed header caption. It is not in bindingGroup, so it stays enabled and visible whatever
     * the group is set to.
     */
    private JLabel licenseStatusLabel = new JLabel("License Status:");

    // Dialog for selecting a new license
    private final LicenseDialog licenseDialog;

    /**
     * Keys that onStatusEvent uses to find the license, license file and interface views; all
     * three use the terminal role.
     */
    private static final ModelIdentifier capabilityKey = new ModelIdentifier(Keys.LICENSE,
            NetworkRole.TERMINAL);
    private static final ModelIdentifier licenseKey = new ModelIdentifier(Keys.LICENSE_FILE,
            NetworkRole.TERMINAL);
    private static final ModelIdentifier interfaceKey = new ModelIdentifier(Keys.INTERFACES,
            NetworkRole.TERMINAL);
    /**
     * getModelIdentifiers returns this one array itself, so every caller sees the same instance.
     */
    private static final ModelIdentifier[] allKeys = { capabilityKey, licenseKey, interfaceKey };

    /**
     * Constructor.
     * 
     * @param frame Base frame to use for license dialog.
     */
    public LicensePanel2(final Frame frame) {
        super();
        // Builds and lays out the widgets before the renderer and the dialog exist. initComponents
        // reads neither of them, and the button listener only reaches the dialog when clicked.
        initComponents();
        detailRenderer = new LabelCellRenderer();
        // The dialog has no license source until setModels passes it the file model.
        licenseDialog = new LicenseDialog(frame);
    }

    /**
     * {@inheritDoc}
     */
    public ModelIdentifier[] getModelIdentifiers() {
        return allKeys;
    }

    /**
     * {@inheritDoc}
     */
    public void onStatusEvent(final ViewRegistry formModels) {
        // Get the models
        setModels((License) formModels.findView(capabilityKey),
                (FileSelectionModel) formModels.findView(licenseKey),
                (Ethernet) formModels.findView(interfaceKey));
        // bind runs after the models are stored. onModelChanged dereferences the stored license,
        // file and interface models without null checks.
        bind(formModels);
    }

    /**
     * Add the supported models.
     * 
     * @param paramModel The model for the license data.
     * @param fileModel The model for the license file data.
     * @param intModel The model for the interfaces data.
     */
    private void setModels(final License paramModel, final FileSelectionModel fileModel,
            final Ethernet intModel) {
        // Check for models
        Checks.requireNonNull(paramModel, fileModel);

        // Store models
        capabilityModel = paramModel;
        licenseModel = fileModel;
        // Only the license and file models go through requireNonNull. intModel is stored as given
        // and read by updateStatus on every model change.
        interfaceModel = intModel;

        // Update dialog with new model
        licenseDialog.setLicenseSource(licenseModel);
    }

    /**
     * {@inheritDoc}
     */
    public void onReset() {
        // Commit any pending edits
        bindingGroup.commitEditing();

        // Hide license dialog if visible
        if (licenseDialog.isShowing()) {
            // Pending edits are committed first, then an open dialog is closed before the base
            // reset runs.
            licenseDialog.hide();
        }
        // Base reset runs last, after the commit and the dialog cleanup.
        super.onReset();
    }

    /**
     * {@inheritDoc}
     */
    public void onDispose() {
        // Hide license dialog if visible
        if (licenseDialog.isShowing()) {
            // Same dialog cleanup as onReset but without committing edits. It runs before the base
            // class disposes the panel.
            licenseDialog.hide();
        }
        super.onDispose();
    }

    /**
     * {@inheritDoc}
     */
    public void onModelChanged(final ItemChangeListener model, final ChangeEvent3 change) {
        // These two steps run for every model, including the interface model, so the enabled
        // state, capacity, Ethernet text and status message stay current whichever view changed.
        updateEnabledState();
        updateStatus();
        if (model == capabilityModel) {
            updateLicenseTable();
        } else if (model == licenseModel) {
            updateLicenseFile();
        } else if (model == interfaceModel) {
            // Nothing to display on this panel
        } else {
            // Only the three stored models are expected. With assertions disabled, any other
            // source gets just the common updates above.
            assert false : "Unknown model";
        }
    }

    /**
     * Update the capacity and status display.
     */
    private void updateStatus() {
        // Update the capacity display
        featureListPanel.setScale(capabilityModel.getLicensedCapacity());
        // Used channels and used bandwidth are shown against the licensed capacity set just
        // before, and the model's capacity unit is given to the bar as its source.
        featureListPanel.setValues(capabilityModel.getUsedChannels(), capabilityModel.getUsedBandwidth());
        featureListPanel.setSource(capabilityModel.getCapacityUnit());

        // Set the ethernet state and status message
        final String status = capabilityModel.getStatusMessage();
        // Shows Enabled or Disabled from the interface model's flag each time it runs.
        ethernetField.setText(interfaceModel.isEnabled() ? "Enabled" : "Disabled");
        // A non-null status replaces the text and shows the label. A null status hides the label
        // but leaves its old text in place.
        if (status != null) {
            statusMessageLabel.setText(status);
        }
        statusMessageLabel.setVisible(status != null);
    }

    /**
     * Update new license file selection.
     */
    private void updateLicenseFile() {
        // Check for file model loaded
        if (licenseModel.isLoaded()) {
            // Show license selection label if a new file was selected
            if (licenseModel.isFileSelected()) {
                // Long names are cut to 17 characters plus three dots, 20 in all. A 25-character
                // name becomes its first 17 characters followed by "...", while a name of exactly
                // 20 characters is kept whole.
                String filename = licenseModel.getFileName();
                if (filename.length() > 20) {
                    filename = filename.substring(0, 17) + "...";
                }
                newLicenseLabel.setText("License file \"" + filename
                        + "\" selected.  Click 'Send' to activate.");
            }
            // Visibility follows the selection flag even when the text was not rewritten, so
            // clearing the selection hides the notice. While the file model is not loaded, nothing
            // here changes.
            newLicenseLabel.setVisible(licenseModel.isFileSelected());
        }
    }

    /**
     * Update the license details table.
     */
    private void updateLicenseTable() {
        // Check for loaded model
        if (capabilityModel.isLoaded()) {
            // Display serial number
            serialNumberField.setText(capabilityModel.getSerialNumber());

            // Display status
            statusField.setText(capabilityModel.getStatus());

            // Display used capacity
            usedField.setText(formatLicensedCapacity());

            // Display licensed capacity
            licensedField.setText(formatCapacity(capabilityModel.getLicensedCapacity()));

            // Apply table model
            if (capabilityTable.getModel() != capabilityModel.getTableModel()) {
                // The model is replaced only when the license model offers a different table model
                // instance, so repeated changes do not redo the column setup. Renderers and sizing
                // follow because they apply to the new model's columns.
                capabilityTable.setModel(capabilityModel.getTableModel());
                tableRenderer.configureColumns(capabilityModel, capabilityTable);
                capabilityTable.setColumnRenderer(0, labelRenderer);
                capabilityTable.setColumnRenderer(1, detailRenderer);
                capabilityTable.fitColumn(0, 130, 5, true);
                capabilityTable.fitColumn(1, 0, 5, true);
                capabilityTable.fitRowHeight(6, true);
            }
            if (capabilityTable.getSelectionModel() != capabilityModel.getSelectionModel()) {
                // The table takes over the license model's own selection model, swapped only when
                // the instance differs. Row, column and cell selection are then all switched off.
                capabilityTable.setSelectionModel(capabilityModel.getSelectionModel());
                capabilityTable.setColumnSelectionAllowed(false);
                capabilityTable.setRowSelectionAllowed(false);
                capabilityTable.setCellSelectionEnabled(false);
            }
        }
    }

    /**
     * Format the provided capacity value for display.
     * 
     * @param capacity Value to format.
     * @return Formatted capacity string.
     */
    private String formatCapacity(final ModemCapacity capacity) {
        // The Mbps figure comes from the capacity passed in, but the channel count is always the
        // licensed count. For example, capacity 100, 8 licensed channels and a unit named Carriers
        // give "100 Mbps (8 Carriers)".
        final CodedEnum capType = capabilityModel.getCapacityUnit();
        final int value = capacity.getCapacity();
        final int channelCount = capabilityModel.getLicensedChannels();
        return value + " Mbps (" + channelCount + " " + capType.name + ")";
    }

    /**
     * Format the used capacity for display.
     * 
     * @return Formatted capacity string.
     */
    private String formatLicensedCapacity() {
        // Same text layout as formatCapacity, but built from the used bandwidth and used channels.
        // For example, 40 and 3 with the unit named Carriers give "40 Mbps (3 Carriers)".
        final CodedEnum capType = capabilityModel.getCapacityUnit();
        final int value = capabilityModel.getUsedBandwidth();
        final int channelCount = capabilityModel.getUsedChannels();
        return value + " Mbps (" + channelCount + " " + capType.name + ")";
    }

    /**
     * Update the enabled state of all components. They are enabled only when both the license
     * and the license file models are loaded.
     */
    private void updateEnabledState() {
        // Requires both the license and the file model to report loaded; the interface model plays
        // no part.
        final boolean isEnabled = capabilityModel.isLoaded() && licenseModel.isLoaded();
        bindingGroup.setEnabled(isEnabled);
    }

    /**
     * {@inheritDoc}
     */
    public void setActive(final boolean flag) {
        // The group's visibility follows the panel's active state, separately from its enabled
        // state.
        super.setActive(flag);
        bindingGroup.setVisible(flag);
    }

    /**
     * Init GUI components.
     */
    private void initComponents() {
        // The data widgets, the table, its scroll pane, the button and the notice all join the
        // group, so updateEnabledState and setActive switch them together.
        bindingGroup.addComponent(featureListPanel);
        bindingGroup.addComponent(activeLicenseLabel);
        bindingGroup.addComponent(serialNumberLabel);
        bindingGroup.addComponent(statusLabel);
        bindingGroup.addComponent(ethernetField);
        bindingGroup.addComponent(statusMessageLabel);
        bindingGroup.addComponent(ethernetLabel);
        bindingGroup.addComponent(usedLabel);
        bindingGroup.addComponent(licensedLabel);
        bindingGroup.addComponent(serialNumberField);
        bindingGroup.addComponent(statusField);
        bindingGroup.addComponent(usedField);
        bindingGroup.addComponent(licensedField);
        bindingGroup.addComponent(capabilitiesLabel);
        bindingGroup.addComponent(capabilityTable);
        bindingGroup.addComponent(tableScroll);
        bindingGroup.addComponent(changeLicenseButton);
        bindingGroup.addComponent(newLicenseLabel);
        // Starts disabled until a model change finds both models loaded.
        bindingGroup.setEnabled(false);

        // Shared action listener
        final ActionListener listener = new ActionListener() {
            // Only the change button registers this listener, and onChangeLicense still checks
            // that the event came from that button.
            public void actionPerformed(final ActionEvent e) {
                onChangeLicense(e);
            }
        };

        activeLicenseLabel.setText("Active License Certificate Details:");

        capabilityTable.setPreferredScrollableViewportSize(new Dimension(50, 50));
        capabilityTable.getTableHeader().setReorderingAllowed(false);
        capabilityTable.setName("LicensingTable");
        // The table is put into the scroll pane's viewport, and only the scroll pane is added to
        // the layout.
        tableScroll.getViewport().add(capabilityTable);
        tableScroll.setPreferredSize(new Dimension(450, 300));
        capabilitiesLabel.setText("Licensed Capabilities:");
        // Each caption is linked to the widget it describes through setLabelFor.
        capabilitiesLabel.setLabelFor(capabilityTable);
        serialNumberLabel.setText("Serial Number:");
        serialNumberLabel.setLabelFor(serialNumberField);
        statusLabel.setText("Status:");
        statusLabel.setLabelFor(statusField);
        statusMessageLabel.setVisible(false);
        ethernetLabel.setText("Ethernet:");
        ethernetLabel.setLabelFor(ethernetField);
        usedLabel.setText("Used:");
        usedLabel.setLabelFor(usedField);
        licensedLabel.setText("Licensed:");
        licensedLabel.setLabelFor(licensedField);

        // These fields are read-only displays, filled by updateLicenseTable and updateStatus.
        ethernetField.setEditable(false);
        ethernetField.setName("EthenetEnabled");
        ethernetField.setColumns(20);
        serialNumberField.setEditable(false);
        serialNumberField.setName("SerialNumberText");
        serialNumberField.setColumns(20);
        statusField.setEditable(false);
        statusField.setColumns(20);
        licensedField.setEditable(false);
        usedField.setEditable(false);

        changeLicenseButton.setText("Select a New License...");
        changeLicenseButton.addActionListener(listener);
        // The button does not take focus, so clicking it leaves focus where it was.
        changeLicenseButton.setFocusable(false);
        changeLicenseButton.setMnemonic('S');
        changeLicenseButton.setName("ChangeLicenseButton");
        changeLicenseButton.setToolTipText("Select a new license certificate for this terminal"
                + " from a license file.");

        newLicenseLabel.setIcon(IconLoader.NEW_LICENSE.getIconFor(this));
        newLicenseLabel.setName("NewLicenseLabel");
        newLicenseLabel.setMaximumSize(new Dimension(400, 50));

        // The details grid puts a caption in column 0 and its field in column 1 on each of five
        // rows: serial number, status, used, licensed and Ethernet.
        final JPanel detailsPanel = new JPanel();
        detailsPanel.setLayout(new FormLayout());
        detailsPanel.add(serialNumberLabel, new GridBagSpec(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        detailsPanel.add(serialNumberField, new GridBagSpec(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0,
                0));
        detailsPanel.add(statusLabel, new GridBagSpec(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        detailsPanel.add(statusField, new GridBagSpec(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
        detailsPanel.add(usedLabel, new GridBagSpec(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        detailsPanel.add(usedField, new GridBagSpec(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
        detailsPanel.add(licensedLabel, new GridBagSpec(0, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        detailsPanel.add(licensedField, new GridBagSpec(1, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0,
                0));
        // The Ethernet row is the last one and drops the bottom gap that the rows above use.
        detailsPanel.add(ethernetLabel, new GridBagSpec(0, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        detailsPanel.add(ethernetField, new GridBagSpec(1, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0,
                0));
        // A spacer with full weight in a far cell fills both directions to take up the spare room.
        detailsPanel.add(new Spacer(), new GridBagSpec(10, 10, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        setLayout(new FormLayout());
        final JPanel headerPanel = new JPanel(new BorderLayout(6, 0));
        headerPanel.add(licenseStatusLabel, BorderLayout.WEST);
        headerPanel.add(statusMessageLabel, BorderLayout.CENTER);
        // The header, capacity bar and final notice span three columns. The details sit under
        // their caption in the left columns, the table scroll is in column 2, and the button is on
        // row 5.
        this.add(headerPanel, new GridBagSpec(0, 0, 3, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        this.add(featureListPanel, new GridBagSpec(0, 1, 3, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 12, 12, 0), 0, 0));
        this.add(activeLicenseLabel, new GridBagSpec(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
        this.add(detailsPanel, new GridBagSpec(0, 3, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 12, 12, 0), 0, 0));
        this.add(capabilitiesLabel, new GridBagSpec(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 12, 12, 0), 0, 0));
        this.add(tableScroll, new GridBagSpec(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 12, 12, 0), 0, 0));
        this.add(changeLicenseButton, new GridBagSpec(1, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(18, 0, 0, 0), 0,
                0));
        this.add(newLicenseLabel, new GridBagSpec(0, 6, 3, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
                GridBagConstraints.BOTH, new Insets(12, 0, 0, 0), 0, 0));
        // A trailing spacer with full weight fills both directions in the last row, below the
        // other widgets.
        this.add(new Spacer(), new GridBagSpec(2, 7, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHEAST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // The notice stays hidden until updateLicenseFile finds a selected file.
        newLicenseLabel.setVisible(false);
    }

    /**
     * Open license dialog.
     * 
     * @param e Triggering event.
     */
    private void onChangeLicense(final ActionEvent e) {
        // Check for select new license button
        if (e.getSource() == changeLicenseButton) {
            // Show dialog
            licenseDialog.show();
        }
    }
}
