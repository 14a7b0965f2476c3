/*
 * Shows the auxiliary ports of one aux port model in a table and lets the user switch line- and
 * radio-facing loopback on or off for the selected port. A status event takes the model from the
 * view registry. Each later model change first enables or disables the whole component group by
 * port presence, then refreshes the table and check boxes. The table shares the model's row and
 * selection models, and toggling a check box writes ON or OFF back to the model. onStatusEvent
 * must run before any model change, since both update methods read the stored model.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Panel for viewing the aux ports and setting their loopback controls.
 * 
 */
public final class AuxPortPanel extends BasePanel2 implements ChangeListener5 {

  private AuxPort auxPort = null;
  /**
   * Groups every label, the table and the check boxes so that presence, reset and visibility
   * switch them together.
   */
  private final ValidityGroup enabler = new ValidityGroup();
  private final SizingTable portTable = new SizingTable(true);
  private final JScrollPane tableScroll = new JScrollPane();
  private final ColumnRenderers selectionBinder = new ColumnRenderers();
  private final JLabel portLabel = new JLabel();
  private final JLabel controlsTitle = new JLabel();
  private final JPanel controlsPanel = new JPanel();
  private final JLabel lineLabel = new JLabel();
  private final JLabel radioLabel = new JLabel();
  private final LoopbackCheckBox lineCheckBox = new LoopbackCheckBox();
  private final LoopbackCheckBox radioCheckBox = new LoopbackCheckBox();
  /**
   * One identifier serves both as the declared model identifier of the view and as the key for
   * finding the aux port in onStatusEvent.
   */
  private final static ModelIdentifier portAttribute = new ModelIdentifier(Keys.x, NetworkRole.PRIMARY);
  private final static ModelIdentifier[] portAttributes = { AuxPortPanel.portAttribute };
  /**
   * Set once in buildLayout; the update code enables or disables this wrapped panel rather than
   * the inner grid.
   */
  private JPanel contentPanel;

  public AuxPortPanel() {
    super();
    this.buildLayout();
  }

  /**
   * @return the model identifiers used by this view
   */
  public final ModelIdentifier[] getModelIdentifiers() {
    return AuxPortPanel.portAttributes;
  }

  public final void onStatusEvent(final ViewRegistry viewSource) {
    // The registry entry is cast to AuxPort, and setAuxPort rejects a null result before bind
    // runs.
    this.setAuxPort((AuxPort)viewSource.findView(AuxPortPanel.portAttribute));
    this.bind(viewSource);
  }

  /**
   * Sets the {@link AuxPort} model of the view.
   * 
   * @param auxPort a {@link AuxPort} object
   */
  private void setAuxPort(final AuxPort auxPort) {
    Checks.requireNonNull(new Object[] { auxPort });
    this.auxPort = auxPort;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onReset() {
    // Clears the component group before the base reset runs.
    this.enabler.clear();
    super.onReset();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onModelChanged(final ItemChangeListener model, final ChangeEvent3 changeEvent) {
    // Enable state is refreshed before the model check, so it follows port presence even when the
    // controls are left as they are.
    this.updateEnableState();
    if (model == this.auxPort) {
      this.updateControls();
    }
    else
      assert false : "Unknown model";
  }

  /**
   * Updates the port table and loopback controls from the aux port model.
   */
  private void updateControls() {
    // With no port present nothing here changes; updateEnableState has already disabled the group.
    if (this.auxPort.isPresent()) {
      // A present but uncontrollable port disables the whole content panel and returns before the
      // table and check boxes are touched.
      if (!this.auxPort.isControllable()) {
        this.contentPanel.setEnabled(false);
        return;
      }
      this.contentPanel.setEnabled(true);
      // Swaps in the port model and reconfigures the columns only when the model instance changes,
      // so repeated events do not rebuild the columns.
      if (this.portTable.getModel() != this.auxPort.getPortModel()) {
        this.portTable.setModel(this.auxPort.getPortModel());
        this.selectionBinder.configureColumns(this.auxPort, this.portTable);
        this.portTable.fitRowHeight(0, true);
        this.portTable.fitColumn(0, 0, 0, true);
      }
      // Row height is refitted on every update, not only when the model is swapped.
      this.portTable.fitRowHeight(0, true);
      // Makes the table's selection and the model's selection one shared object.
      if (this.portTable.getSelectionModel() != this.auxPort.getSelectionModel()) {
        this.portTable.setSelectionModel(this.auxPort.getSelectionModel());
      }
      // Check boxes are usable only when at least one port row exists; with zero rows they are
      // disabled and their ticked state is not touched.
      final boolean b = this.auxPort.getPortModel().getRowCount() > 0;
      this.enabler.setComponentEnabled(this.lineCheckBox, b);
      this.enabler.setComponentEnabled(this.radioCheckBox, b);
      if (b) {
        // A box is ticked only for ON; any other state shows as unticked.
        this.lineCheckBox.setSelected(this.auxPort.getLineLoopback() == DiagnosticControlState.ON);
        this.radioCheckBox.setSelected(this.auxPort.getRadioLoopback() == DiagnosticControlState.ON);
      }
    }
  }

  /**
   * Updates the enabled state of the components of the panel.
   */
  private void updateEnableState() {
    final boolean present = this.auxPort.isPresent();
    this.enabler.setEnabled(present);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void setActive(final boolean visible) {
    super.setActive(visible);
    // Passes the active flag on as the visibility of the grouped components.
    this.enabler.setVisible(visible);
  }

  /**
   * Set the properties of the GUI components.
   */
  private void buildLayout() {
    this.enabler.addComponent(this.portTable);
    this.enabler.addComponent(this.tableScroll);
    this.enabler.addComponent(this.portLabel);
    this.enabler.addComponent(this.controlsTitle);
    this.enabler.addComponent(this.lineLabel);
    this.enabler.addComponent(this.radioLabel);
    this.enabler.addComponent(this.lineCheckBox);
    this.enabler.addComponent(this.radioCheckBox);
    // Starts disabled until a model change reports a present port.
    this.enabler.setEnabled(false);
    this.portTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
    this.portTable.getTableHeader().setReorderingAllowed(false);
    this.portTable.setName("AuxPortTable");
    this.tableScroll.getViewport().add(this.portTable);
    this.portLabel.setText("Select an AUX port to view controls:");
    this.portLabel.setDisplayedMnemonic('S');
    // With the label bound to the table, the S mnemonic moves focus to the table; the check box
    // labels below do the same with l and r.
    this.portLabel.setLabelFor(this.portTable);
    this.portLabel.setName("AuxPortLineConfigLabel");
    this.lineLabel.setText("Line Facing Loopback:");
    this.lineLabel.setDisplayedMnemonic('l');
    this.lineLabel.setLabelFor(this.lineCheckBox);
    this.lineLabel.setFont(AppStyles.getControlFont());
    // The panel listens to both check boxes; onChange tells them apart by event source.
    this.lineCheckBox.addChangeListener(this);
    this.radioLabel.setText("Radio Facing Loopback:");
    this.radioLabel.setDisplayedMnemonic('r');
    this.radioLabel.setLabelFor(this.radioCheckBox);
    this.radioLabel.setFont(AppStyles.getControlFont());
    this.radioCheckBox.addChangeListener(this);
    this.controlsTitle.setText("Controls for the selected port:");
    this.controlsPanel.setLayout(new FormLayout());
    this.controlsPanel.add(this.lineLabel, new GridBagSpec(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 6, 12), 0, 0));
    this.controlsPanel.add(this.lineCheckBox, new GridBagSpec(1, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
    this.controlsPanel.add(this.radioLabel, new GridBagSpec(0, 1, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 6, 12), 0, 0));
    this.controlsPanel.add(this.radioCheckBox, new GridBagSpec(1, 1, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
    final JPanel panel = new JPanel();
    panel.setLayout(new FormLayout());
    panel.add(this.portLabel, new GridBagSpec(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
    panel.add(this.tableScroll, new GridBagSpec(0, 1, 1, 1, 1.0, 1.0, 18, 1, new Insets(6, 0, 0, 0), 0, 0));
    panel.add(this.controlsTitle, new GridBagSpec(1, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 18, 0, 0), 0, 0));
    panel.add(this.controlsPanel, new GridBagSpec(1, 1, 1, 1, 0.0, 0.0, 18, 0, new Insets(6, 18, 0, 0), 0, 0));
    this.contentPanel = CardSwitchPanel.wrapWithTitle(panel, "There are no auxiliary ports on this product.");
    this.setLayout(new BorderLayout());
    this.add(this.contentPanel);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onChange(final ChangeEvent4 changeEvent) {
    if (changeEvent.getSource() == this.lineCheckBox) {
      // Writes the box's current state as ON or OFF; events from any other source are ignored.
      this.auxPort.setLineLoopback(toSelection(this.lineCheckBox));
    }
    else if (changeEvent.getSource() == this.radioCheckBox) {
      this.auxPort.setRadioLoopback(toSelection(this.radioCheckBox));
    }
  }

  /**
   * Returns a {@link DiagnosticControlState} from a {@link LoopbackCheckBox}.
   * 
   * @param loopback a {@link LoopbackCheckBox} object
   * @return a {@link DiagnosticControlState}
   */
  private static DiagnosticControlState toSelection(final LoopbackCheckBox loopback) {
    if (loopback.isSelected()) {
      return DiagnosticControlState.ON;
    }
    return DiagnosticControlState.OFF;
  }
}
