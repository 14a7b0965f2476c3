/*
 * Shows the terminal's active license: serial number, status, and a table of licensed capabilities
 * with a status icon per row. A button opens a dialog for choosing a new license file.
 * onStatusEvent looks up both models with the keys from getModelIdentifiers and binds them, and
 * must come first, because the model fields stay null until then. After that, onModelChanged sends
 * license changes to the table and license-file changes to the notice label. A ValidityGroup
 * enables every control only while both models are loaded.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public final class LicensePanel extends BasePanel2 {

    /**
     * Besides the inherited activation, the flag sets the visibility of the whole group of
     * controls.
     */
    public final void setActive(boolean flag) {
        super.setActive(flag);
        this.enabler.setVisible(flag);
    }

    /**
     * There are two keys, both under the terminal role: one for the license and one for the
     * license file.
     */
    public final ModelIdentifier[] getModelIdentifiers() {
        return LicensePanel.COLUMNS;
    }

    /**
     * Both results are cast, so a registry holding another type under these keys throws
     * ClassCastException. bindModels runs before bind, so both fields are set by then.
     */
    public final void onStatusEvent(ViewRegistry registry) {
        this.bindModels((LicenseModel) registry.findView(LicensePanel.LICENSE_COLUMN), (FileSelectionModel) registry.findView(LicensePanel.LICENSE_FILE_COLUMN));
        bind(registry);
    }

    /**
     * Both models must be non-null. The dialog receives the file model as its source, so a license
     * it selects lands in licenseFile.
     */
    private void bindModels(LicenseModel license, FileSelectionModel licenseFile) {
        Checks.requireNonNull(license, licenseFile);
        this.license = license;
        this.licenseFile = licenseFile;
        this.licenseFileDialog.setLicenseSource(this.licenseFile);
    }

    @Override
    public final void commitEditing() {
        this.enabler.commitEditing();
        if (this.licenseFileDialog.isShowing())
            this.licenseFileDialog.hide();
        super.commitEditing();
    }

    @Override
    public final void onDispose() {
        if (this.licenseFileDialog.isShowing()) this.licenseFileDialog.hide();
        super.onDispose();
    }

    /**
     * The change source is matched by identity. Button state is recomputed for every change before
     * the model-specific update. An unexpected source trips the assertion only when assertions are
     * enabled.
     */
    public final void onModelChanged(ItemChangeListener model, ChangeEvent3 event) {
        this.updateButtonState();
        if (model == this.license) {
            this.refreshTable();
        } else if (model == this.licenseFile) {
            this.updateLicenseNotice();
        } else {
            assert false : "Unknown model";
        }
    }

    /**
     * Nothing changes until the file model is loaded. Names longer than 20 characters are cut to
     * 17 plus "...", so a 25-character name shows as 20 characters.
     */
    private void updateLicenseNotice() {
        if (this.licenseFile.isLoaded()) {
            if (this.licenseFile.hasLicence()) {
                String name = this.licenseFile.getLicenceName();
                if (name.length() > 20) name = name.substring(0, 17) + "...";
                this.newLicenseLabel.setText("License file \"" + name + "\" selected.  Click 'Send' to activate.");
            }
            // The label is hidden again when the loaded file holds no licence, so an earlier
            // notice disappears.
            this.newLicenseLabel.setVisible(this.licenseFile.hasLicence());
        }
    }

    /**
     * Only acts on a loaded license. The table model, column setup and selection model are
     * reinstalled only when the license hands out a different object, so repeated change events
     * keep the current column layout.
     */
    private void refreshTable() {
        if (this.license.isLoaded()) {
            this.serialField.setText(this.license.getSerialNumber());
            this.statusField.setText(this.license.getStatusText());
            if (this.licensingTable.getModel() != this.license.getCapabilitiesModel()) {
                this.licensingTable.setModel(this.license.getCapabilitiesModel());
                this.tableBinder.configureColumns(this.license, this.licensingTable);
                // Column 0 uses the plain renderer; column 1 shows the status icons.
                this.licensingTable.setColumnRenderer(0, this.cellRenderer);
                this.licensingTable.setColumnRenderer(1, this.statusChooser);
                this.licensingTable.fitColumn(0, 130, 5, true);
                this.licensingTable.fitColumn(1, 0, 5, true);
                this.licensingTable.fitRowHeight(6, true);
            }
            if (this.licensingTable.getSelectionModel() != this.license.getCapabilitiesSelectionModel()) {
                this.licensingTable.setSelectionModel(this.license.getCapabilitiesSelectionModel());
                // With all three selection modes turned off, the table cannot be selected at all.
                this.licensingTable.setColumnSelectionAllowed(false);
                this.licensingTable.setRowSelectionAllowed(false);
                this.licensingTable.setCellSelectionEnabled(false);
            }
        }
    }

    /**
     * The controls are enabled only when both models are loaded; one loaded model alone leaves
     * them disabled.
     */
    private void updateButtonState() {
        boolean flag = this.license.isLoaded() && this.licenseFile.isLoaded();
        this.enabler.setEnabled(flag);
    }

    /**
     * The models stay null until onStatusEvent binds them. The icon renderer is built after the
     * layout; it is only needed once refreshTable installs a table model.
     */
    public LicensePanel(Frame mainFrame) {
        this.license = null;
        this.licenseFile = null;
        this.enabler = new ValidityGroup();
        this.licensingTable = new SizingTable(true);
        this.tableScroll = new JScrollPane();
        this.tableBinder = new ColumnRenderers();
        this.capabilitiesLabel = new JLabel();
        this.titleLabel = new JLabel();
        this.serialLabel = new JLabel();
        this.statusLabel = new JLabel();
        this.serialField = new JTextField();
        this.statusField = new JTextField();
        this.changeLicenseButton = new JButton();
        this.newLicenseLabel = new JLabel();
        this.cellRenderer = new PlainCellRenderer();
        this.buildLayout();
        this.statusChooser = new IconCellRenderer();
        // Maps each of the three license statuses to an icon and a text for column 1.
        this.statusChooser.putIcon(LicenseStatus.YES, IconLoader.LICENSED.getIcon(this), "Licensed");
        this.statusChooser.putIcon(LicenseStatus.NO, IconLoader.NOT_LICENSED.getIcon(this), "Not licensed");
        this.statusChooser.putIcon(LicenseStatus.SPARE, IconLoader.SPARE_LICENSE.getIcon(this), "Spare license");
        this.licenseFileDialog = new LicenseFileDialog(mainFrame);
    }

    /**
     * Every control joins the validity group and starts disabled until updateButtonState finds
     * both models loaded.
     */
    private void buildLayout() {
        this.enabler.addComponent(this.titleLabel);
        this.enabler.addComponent(this.serialLabel);
        this.enabler.addComponent(this.statusLabel);
        this.enabler.addComponent(this.serialField);
        this.enabler.addComponent(this.statusField);
        this.enabler.addComponent(this.capabilitiesLabel);
        this.enabler.addComponent(this.licensingTable);
        this.enabler.addComponent(this.tableScroll);
        this.enabler.addComponent(this.changeLicenseButton);
        this.enabler.addComponent(this.newLicenseLabel);
        this.enabler.setEnabled(false);
        this.titleLabel.setText("Active License Certificate Details:");
        this.licensingTable.setPreferredScrollableViewportSize(new Dimension(50, 50));
        this.licensingTable.getTableHeader().setReorderingAllowed(false);
        this.licensingTable.setName("LicensingTable");
        this.tableScroll.getViewport().add(this.licensingTable);
        this.tableScroll.setPreferredSize(new Dimension(450, 300));
        this.capabilitiesLabel.setText("Licensed Capabilities:");
        this.capabilitiesLabel.setLabelFor(this.licensingTable);
        this.serialLabel.setText("Serial Number:");
        this.serialLabel.setLabelFor(this.serialField);
        this.statusLabel.setText("Status:");
        this.statusLabel.setLabelFor(this.statusField);
        this.serialField.setEditable(false);
        this.serialField.setName("SerialNumberText");
        this.serialField.setColumns(20);
        this.statusField.setEditable(false);
        this.statusField.setColumns(20);
        this.changeLicenseButton.setText("Select a New License...");
        // Forwards clicks to onChangeLicenseClicked, which opens the license file dialog.
        this.changeLicenseButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent actionevent) {
                LicensePanel.this.onChangeLicenseClicked(actionevent);
            }
        });
        this.changeLicenseButton.setFocusable(false);
        this.changeLicenseButton.setMnemonic('S');
        this.changeLicenseButton.setName("ChangeLicenseButton");
        this.changeLicenseButton.setToolTipText("Select a new license certificate for this terminal from a license file.");
        this.newLicenseLabel.setIcon(IconLoader.NOTICE.getIcon(this));
        this.newLicenseLabel.setName("NewLicenseLabel");
        this.newLicenseLabel.setMaximumSize(new Dimension(400, 50));
        // A nested panel with its own FormLayout holds the serial and status rows.
        JPanel infoPanel = new JPanel();
        infoPanel.setLayout(new FormLayout());
        infoPanel.add(this.serialLabel, new GridBagSpec(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 12), 0, 0));
        infoPanel.add(this.serialField, new GridBagSpec(1, 0, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 6, 0), 0, 0));
        infoPanel.add(this.statusLabel, new GridBagSpec(0, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 12), 0, 0));
        infoPanel.add(this.statusField, new GridBagSpec(1, 1, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        infoPanel.add(new Spacer(), new GridBagSpec(10, 10, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        this.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        this.setLayout(new FormLayout());
        this.add(this.titleLabel, new GridBagSpec(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 12, 0), 0, 0));
        this.add(infoPanel, new GridBagSpec(0, 1, 2, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 12, 12, 0), 0, 0));
        this.add(this.capabilitiesLabel, new GridBagSpec(0, 3, 2, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 12, 6, 0), 0, 0));
        this.add(this.tableScroll, new GridBagSpec(0, 4, 2, 1, 0.0D, 1.0D, 18, 1, new Insets(0, 12, 0, 0), 0, 0));
        this.add(new Spacer(), new GridBagSpec(2, 4, 1, 1, 1.0D, 0.0D, 12, 0, new Insets(0, 0, 0, 0), 0, 0));
        this.add(this.changeLicenseButton, new GridBagSpec(1, 5, 1, 1, 0.0D, 0.0D, 12, 0, new Insets(18, 0, 0, 0), 0, 0));
        this.add(this.newLicenseLabel, new GridBagSpec(0, 6, 3, 1, 0.0D, 0.0D, 12, 1, new Insets(12, 0, 0, 0), 0, 0));
        // The notice stays hidden until updateLicenseNotice finds a loaded file that holds a
        // licence.
        this.newLicenseLabel.setVisible(false);
    }

    /**
     * Only this panel's button opens the dialog; other event sources are ignored.
     */
    private void onChangeLicenseClicked(ActionEvent actionevent) {
        if (actionevent.getSource() == this.changeLicenseButton) this.licenseFileDialog.show();
    }

    private static final ModelIdentifier LICENSE_COLUMN = new ModelIdentifier(Keys.LICENSE, NetworkRole.TERMINAL);
    private static final ModelIdentifier LICENSE_FILE_COLUMN = new ModelIdentifier(Keys.LICENSE_FILE, NetworkRole.TERMINAL);
    private static final ModelIdentifier[] COLUMNS = {LICENSE_COLUMN, LICENSE_FILE_COLUMN};
    /**
     * Null until bindModels; the methods reached from onModelChanged rely on both models being
     * set.
     */
    private LicenseModel license;
    private FileSelectionModel licenseFile;
    private final ValidityGroup enabler;
    private final SizingTable licensingTable;
    private final JScrollPane tableScroll;
    private final ColumnRenderers tableBinder;
    private final JLabel capabilitiesLabel;
    private final JLabel titleLabel;
    private final JLabel serialLabel;
    private final JLabel statusLabel;
    private final JTextField serialField;
    private final JTextField statusField;
    private final JButton changeLicenseButton;
    private final IconCellRenderer statusChooser;
    private final JLabel newLicenseLabel;
    private final LicenseFileDialog licenseFileDialog;
    private final PlainCellRenderer cellRenderer;

}
