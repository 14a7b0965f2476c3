/*
 * Builds and updates a Swing settings panel for Ethernet transport. It holds two channel-capacity
 * spinners with warnings, a rebuilt mode panel, a tabbed port table and bridge table, a frame-size
 * spinner and three port checkboxes. onStatusEvent pulls five views from a registry and passes
 * them to setModels, which stores them and rebuilds the mode panel. After that, onModelChanged
 * routes each model event to an update method that copies model state into the widgets. User edits
 * go the other way, through handleAction into the port model, but only between onStart and onStop
 * while the listener is attached.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public final class EthernetPortPanel extends ConfigPanelBase {
	/**
	 * The five model fields stay null until onStatusEvent calls setModels; every update method and
	 * the cell-editor option provider dereference them, so they require setModels to have run
	 * first.
	 */
	private ChannelCapacityModel2 channelModel = null;
	private RstpBridgeModel rstpModel = null;
	private PortTablePanel portModel = null;
	private SliderPanel frameModel = null;
	private BridgeModel bridgeModel = null;
	/** Whether the mode panel was built from the RSTP model as read. */
	private boolean modesRead = false;
	/** The mode and RSTP setting the mode panel was built with; null once a Refresh dropped the mode chosen. */
	private List modesShown = null;
	
	/**
	 * Groups the components registered in buildLayout so they are enabled, shown and
	 * edit-committed together; it starts disabled and updateEnabled toggles it.
	 */
	private final ValidityGroup enabler = new ValidityGroup();
	
	private static final ModelIdentifier bridgeKey = new ModelIdentifier(
			Keys.BRIDGE, NetworkRole.PRIMARY);
	private static final ModelIdentifier channelKey = new ModelIdentifier(
			Keys.CHANNEL, NetworkRole.PRIMARY);
	private static final ModelIdentifier portKey = new ModelIdentifier(
			Keys.PORT, NetworkRole.PRIMARY);
	private static final ModelIdentifier rstpKey = new ModelIdentifier(
			Keys.RSTP, NetworkRole.PRIMARY);
	private static final ModelIdentifier frameKey = new ModelIdentifier(
			Keys.FRAME, NetworkRole.PRIMARY);
	/**
	 * All five identifiers use the PRIMARY role; getModelIdentifiers hands out this same array
	 * instance.
	 */
	private static final ModelIdentifier[] keys = { bridgeKey, channelKey, portKey, rstpKey, frameKey };
	
	/**
	 * Shared with each EthModePanel built in setModels; buildLayout adds labels and checks to it,
	 * and apply is called after every mode panel rebuild.
	 */
	private final ButtonSizer layout = new ButtonSizer();
	private final JLabel capacityLabel = new JLabel();
	private final JLabel channel1Label = new JLabel();
	private final NumberSpinner channel1Spinner = new NumberSpinner();
	private final JLabel channel2Label = new JLabel();
	private final NumberSpinner channel2Spinner = new NumberSpinner();
	private final JLabel ethernetPortsLabel = new JLabel();
	
	private final SizingTable portTable = new SizingTable();
	private final JScrollPane portScroll = new JScrollPane();
	//RSTP setting
	private final SizingTable rstpPortTable = new SizingTable();
	private final JScrollPane rstpScroll = new JScrollPane();
	
	private final BasePanel bridgeInfoPanel = new BasePanel();
	private final JLabel bridgeIdLabel = new JLabel();
	private final JLabel bridgeIdValue = new JLabel();
	private final JLabel priorityLabel = new JLabel("Priority:");
	private final NumberSpinner priorityCombo = new NumberSpinner();
	
	private final JLabel transportModeLabel = new JLabel("Transport Channel Mode:");
	private final NumericComboBox transportModeCombo = new NumericComboBox();
	
	private final JLabel zeroCapacityLabel = new JLabel();
	private final JLabel incompatibleLabel = new JLabel();
	private final JLabel frameSizeLabel = new JLabel();
	private final NumberSpinner frameSizeSpinner = new NumberSpinner();
	private final JCheckBox flowControlCheck = new JCheckBox();
	private final JCheckBox addressLearningCheck = new JCheckBox();
	private final JCheckBox linkStatusCheck = new JCheckBox();
	private final JPanel portPanel = new JPanel();
	private final ColumnRenderers tableBinder = new ColumnRenderers();
	private final ActionListener listener;
	
	private final JPanel basicPanel = new JPanel();
	private final JTextField channel1Text = new JTextField();
	private final JTextField channel2Text = new JTextField();
	private final BasePanel portHolder = new BasePanel(new BorderLayout());
	/**
	 * Both renderers are filled in initStatusMappings with an icon and tooltip for Boolean.TRUE
	 * and Boolean.FALSE; updatePortView places them on the port table's status columns.
	 */
	private IconCellRenderer autoNegStatus;
	private IconCellRenderer linkStatus;
	private final JPanel spacer = new JPanel();
	private final StatusLabel statusLabel = new StatusLabel();
	/**
	 * This renderer and the combo editor below serve port-table column 4; the editor's choices
	 * come per row from the port model.
	 */
	private final CheckRenderer rowEditor = new CheckRenderer(false, false);
	private final ComboBoxCellEditor cellEditor = new ComboBoxCellEditor();
	
	private final BasePanel rwprPanel = new BasePanel();
	/**
	 * Starts with two tabs; updateBridgeView removes the RWPR tab when the bridge model is
	 * unavailable and adds it back when only one tab remains.
	 */
	private JTabbedPane tabs = new JTabbedPane();
	
	
	/**
	 * Widgets are laid out before the listener exists; the listener is attached only in onStart,
	 * so no control event reaches handleAction during construction.
	 */
	public EthernetPortPanel() {
		super();
		buildLayout();
		listener = new ActionListener() {
			public final void actionPerformed(final ActionEvent e) {
				handleAction(e);
			}
		};
		
		// The status renderers must exist before the first updatePortView installs them on the
		// table.
		initStatusMappings();
		initStatusLabel();
		initCellEditors();
	}

	private void initStatusMappings() {		
		autoNegStatus = new IconCellRenderer();
		autoNegStatus.putIcon(Boolean.TRUE, 
				IconLoader.AUTO_NEG_RESOLVED.load(this), "Auto-negotiation resolved");
		autoNegStatus.putIcon(Boolean.FALSE, 
				IconLoader.AUTO_NEG_UNRESOLVED.load(this), "Auto-negotiation not resolved");
		
		linkStatus = new IconCellRenderer();
		linkStatus.putIcon(Boolean.TRUE, 
				IconLoader.LINK_UP.load(this), "Port link is up");
		linkStatus.putIcon(Boolean.FALSE, 
				IconLoader.LINK_DOWN.load(this), "Port link is down");
	}
	
	private void initCellEditors() {
		// portModel is read each time the editor asks for choices, not here where it is still
		// null, so editing requires setModels to have run.
		cellEditor.optionProvider = new CellDataSource() {
			public final Object[] getValuesRange(final int column, final int row) {
				// Only column 4 uses this editor; with assertions on, a request for any other
				// column fails.
				assert column == 4;
				return portModel.getSpeedChoices(row);
			}
		};
	}
	
	// ConfigPanelBase functionality
	
	public final ModelIdentifier[] getModelIdentifiers() {
		return keys;
	}
	
	/**
	 * Each view is cast to the setModels parameter type in its position; a view of another type
	 * throws ClassCastException before bind runs.
	 */
	public final void onStatusEvent(final ViewRegistry registry) {
		setModels(
				(ChannelCapacityModel2) registry.findView(bridgeKey),
				(RstpBridgeModel) registry.findView(channelKey),
				(PortTablePanel) registry.findView(portKey),
				(SliderPanel) registry.findView(rstpKey),
				(BridgeModel) registry.findView(frameKey));
		bind(registry);
	}
	
	private void setModels(
			final ChannelCapacityModel2 model,
			final RstpBridgeModel rstp, 
			final PortTablePanel ethernet, 
			final SliderPanel frame, 
			final BridgeModel bridge) {
		Checks.requireNonNull(model, rstp, ethernet, frame);
		channelModel = model;
		rstpModel = rstp;
		portModel = ethernet;
		frameModel = frame;
		bridgeModel = bridge;
		
		// The mode panel is rebuilt from scratch on every call: the old one is removed and a new
		// EthModePanel is built on the current RSTP model and the shared sizer.
		portHolder.removeAll();
		EthModePanel modePanel = new EthModePanel(layout, rstpModel);
		portHolder.add(modePanel.mainPanel, BorderLayout.CENTER);
		// Records what the new panel was built from, so updateRstpView can tell whether another
		// rebuild is needed; false means it was built before the RSTP model was ready.
		modesRead = rstp.isReady();
		modesShown = modes();
		layout.apply();
	}
				
	public final void commitEditing() {
		// The enabler's components commit their edits before the base class commits.
		enabler.commitEditing();		
		super.commitEditing();
	}
	
	public final void onModelChanged(final ItemChangeListener model,
			final ChangeEvent3 evt) {
		// Enabled state is recomputed on every model event, whichever model sent it.
		updateEnabled();
		if (model == channelModel) {
			updateChannelView();
		} else if (model == rstpModel) {
			updateRstpView();
		} else if (model == portModel) {
			updatePortView();
		} else if (model == frameModel) {
			updateFrameSizeView();
		} else if (model == bridgeModel) {
			updateBridgeView();
		} else {
			// With assertions off, an event from any other model only refreshes the enabled state.
			assert false : "Unknown model";
		}
	}
	
	private void updateBridgeView() {
		// Nothing happens until the port model is ready, even when the bridge model itself
		// changed.
		if (portModel.isReady()) {
			if (bridgeModel.isAvailable()) {
				// A count of one means the RWPR tab was removed earlier and only Basic Setting is
				// left; this adds it back at the end.
				if(tabs.getTabCount() == 1)
					tabs.addTab("RWPR Setting", rwprPanel);
			
				bridgeIdValue.setText(bridgeModel.getBridgeId().formatId());
				priorityCombo.setDescription(bridgeModel.getPriorityDescription(true));
				if(priorityCombo.getModel() != bridgeModel.getPriorityModel())
					priorityCombo.setModel(bridgeModel.getPriorityModel());
				// The table model, selection model and column fits are installed only when the
				// model instance changes, so repeated events with the same model skip the refit;
				// the renderer setup and row height below run on every event.
				if (rstpPortTable.getModel() != bridgeModel.getRstpPortTableModel()) {
					rstpPortTable.setModel(bridgeModel.getRstpPortTableModel());
					rstpPortTable.setSelectionModel(bridgeModel.getSelectionModel());
					rstpPortTable.fitColumn(0, 0, 5, true);
					rstpPortTable.fitColumn(1, 75, 5, true);
					rstpPortTable.fitColumn(2, 0, 5, true);
					rstpPortTable.fitColumn(3, 0, 5, true);
					rstpPortTable.fitColumnToContent(5, 75, 0, true, true);
					rstpPortTable.fitColumnToContent(6, 75, 0, true, true);
				}
				tableBinder.configureColumns(bridgeModel, rstpPortTable);		
				rstpPortTable.setRowHeight(30);
				
			} else {
				// JTabbedPane.remove does nothing when the panel is not currently a tab, so
				// repeated unavailable events leave the tabs unchanged.
				tabs.remove(rwprPanel);
			}
			
		}
	}    
	
	private void updateFrameSizeView() {
		// The editor is looked up again after setModel so the label points at the editor the
		// spinner holds for the new model.
		frameSizeSpinner.setModel(frameModel.getSpinnerModel());
		frameSizeLabel.setLabelFor(frameSizeSpinner.getEditor().getComponent(0));
	}
	
	private void updateChannelView() {
		if (channelModel.isReady()) {
			// The error colouring is queued with invokeLater; called on the event thread, it runs
			// after this method returns, so it styles the editor fields belonging to the models
			// set just below.
			SwingUtilities.invokeLater(new Runnable() {
				public final void run() {
					updateChannelError(channel1Spinner, 0);
					updateChannelError(channel2Spinner, 1);
				}
			});		
			channel1Spinner.setModel(channelModel.getChannel1Model());
			channel2Spinner.setModel(channelModel.getChannel2Model());
			channel1Spinner.setAlignment(JTextField.RIGHT);
			channel2Spinner.setAlignment(JTextField.RIGHT);
			channel1Label.setLabelFor(channel1Spinner.getEditor().getComponent(0));
			channel2Label.setLabelFor(channel2Spinner.getEditor().getComponent(0));
			channel1Text.setText(channelModel.getChannel1Mbps());
			channel2Text.setText(channelModel.getChannel2Mbps());
			updateZeroCapacityWarning();
			updateIncompatibleWarning();
		}
	}
	
	/**
	 * chan is 0 for C1 and 1 for C2. A null error means none: black text and an empty description;
	 * any other string turns the field red and becomes the description.
	 */
	private void updateChannelError(final NumberSpinner spinner, final int chan) {
		final JTextField f1 = spinner.getEditorField();
		final String text = channelModel.getError(chan);
		final String desc;
		
		if (text == null) {
			f1.setForeground(Color.BLACK);
			desc = "";
		} else {
			f1.setForeground(Color.RED);
			desc = text;
		}
		spinner.setDescription(desc);
	}
	
	private void updateRstpView() {
		// && binds tighter than ||: a rebuild happens when the panel was built unready, or when
		// the mode/RSTP pair differs and the mode model's host is not editable. After onReset,
		// modesShown is null, equals returns false, and a rebuild follows unless the host is
		// editable.
		if (rstpModel.isReady()) {
			// The transport mode label and combo show only while RSTP is enabled; this runs on
			// every ready RSTP event, before any rebuild.
			setBridgeVisible(rstpModel.isRstpEnabled());
			// A mode panel built before the model was read is built again, with the modes and ports read;
			// so is one built with another mode or RSTP setting than the ones read (the mode chosen on
			// the panel aside).
			if (!modesRead || !modes().equals(modesShown) && !rstpModel.getModeModel().host.isEditable())
				setModels(channelModel, rstpModel, portModel, frameModel, bridgeModel);
		}
	}
	
	/** The mode the mode panel selects and whether it offers the bridged modes. */
	private List modes() {
		// List equality compares both entries in order, so a change of either the mode or the RSTP
		// flag makes the lists differ.
		return Arrays.asList(new Object[] { rstpModel.getMode(), Boolean.valueOf(rstpModel.isRstpEnabled()) });
	}
	
	private void setBridgeVisible(final boolean rstp) {
		transportModeLabel.setVisible(rstp);
		transportModeCombo.setVisible(rstp);
	}
	
	private void updateZeroCapacityWarning() {
		// The values are cast to BigDecimal and truncated by intValue: C1 = 0.5 and C2 = 0 both
		// give 0 and show the warning, while C1 = 1 hides it.
		final BigDecimal chan1 = (BigDecimal) channelModel.getChannel1Model().getValue();
		final BigDecimal chan2 = (BigDecimal) channelModel.getChannel2Model().getValue();
		
		zeroCapacityLabel.setVisible(chan1.intValue() == 0 && chan2.intValue() == 0);
	}
	
	private void updateIncompatibleWarning() {
		final boolean visible = !channelModel.isSupported();
				
		// The text is set only when the label is shown; when supported, the label is hidden with
		// whatever text it last had.
		if (visible) {
			incompatibleLabel.setText(channelModel.getModule().name + " is not supported by this module.");
		}
		incompatibleLabel.setVisible(visible);
	}
	
	private void updatePortView() {
		if (portModel.isReady()) {			
			// JCheckBox.setSelected fires no ActionEvent, so copying model state into the checks
			// does not loop back through handleAction.
			flowControlCheck.setSelected(portModel.isPortEnabled());
			addressLearningCheck.setSelected(portModel.isPowered());
			
			// When preferred link is false, the link-status check keeps its current selection and
			// visibility.
			if(portModel.isPreferredLink()) {
				linkStatusCheck.setSelected(portModel.isLinkUp());
				linkStatusCheck.setVisible(true);
			}
				
			// The frame-size spinner is refreshed on port events as well, picking up the frame
			// model's current spinner model.
			frameSizeSpinner.setModel(frameModel.getSpinnerModel());
			frameSizeLabel.setLabelFor(frameSizeSpinner.getEditor().getComponent(0));
			transportModeCombo.setSelectedItem(portModel.getLinkConfig());

			// As with the bridge table, the model, the column-4 renderer and editor, and the
			// column fits are installed only when the table model instance changes.
			if (portTable.getModel() != portModel.getTableModel()) {
				portTable.setModel(portModel.getTableModel());
				portTable.setSelectionModel(portModel.getSelectionModel());
				portTable.setColumnRenderer(4, rowEditor);
				portTable.getColumnModel().getColumn(4).setCellEditor(cellEditor);
				portTable.fitColumn(0, 0, 5, true);
				portTable.fitColumn(1, 75, 5, true);
				portTable.fitColumn(2, 0, 5, true);
				portTable.fitColumnToContent(4, 120, 0, true, true);
				portTable.fitColumnToContent(5, 70, 0, true, true);
				
				// Status columns shift by one when there is a priority column: with priority, link
				// status is column 7 and auto-negotiation 8, and column 6 gets its own fit;
				// without, link status is 6 and auto-negotiation 7.
				if (portModel.hasPriority()) {
					portTable.setColumnRenderer(8, autoNegStatus);
					portTable.setColumnRenderer(7, linkStatus);
					portTable.fitColumn(6, 100, 4, true);
					portTable.fitColumn(7, 0, 5, true);
					portTable.fitColumn(8, 0, 5, true);
				} else {
					portTable.setColumnRenderer(7, autoNegStatus);
					portTable.setColumnRenderer(6, linkStatus);
					portTable.fitColumn(6, 0, 5, true);	//Link status
					portTable.fitColumn(7, 0, 5, true);	//Auto-neg. status					
				}
			}
			// Column configuration and row height are reapplied on every ready event, even when
			// the model is unchanged.
			tableBinder.configureColumns(portModel, portTable);		
			portTable.setRowHeight(30);
		}
	}
	
	private void updateEnabled() {
		// Frame and bridge readiness do not count: once the other three are ready, the group is
		// enabled even if those two are not.
		final boolean enabled = (channelModel.isReady() &&
				rstpModel.isReady() && portModel.isReady());
		
		enabler.setEnabled(enabled);
	}
	
	public final void setActive(final boolean isVisible) {
		super.setActive(isVisible);
		// The visibility is mirrored into the enabler after the base class handles activation.
		enabler.setVisible(isVisible);
	}
	
	/** A Refresh drops the mode chosen: the mode panel is built again once the mode is read. */
	public final void onReset() {
		modesShown = null;
	}
	
	public final void onStart() {
		// One listener serves all four controls; onStop removes these same four, so edits reach
		// the port model only between the two calls.
		flowControlCheck.addActionListener(listener);
		addressLearningCheck.addActionListener(listener);
		linkStatusCheck.addActionListener(listener);
		transportModeCombo.addActionListener(listener);
		super.onStart();
	}
	
	public final void onStop() {
		flowControlCheck.removeActionListener(listener);
		addressLearningCheck.removeActionListener(listener);
		linkStatusCheck.removeActionListener(listener);
		transportModeCombo.removeActionListener(listener);
		super.onStop();
	}
	
	private void buildLayout() {		
		enabler.addComponent(channel1Spinner);
		enabler.addComponent(channel2Spinner);
		enabler.addComponent(portTable);
		enabler.addComponent(portScroll);
		enabler.addComponent(flowControlCheck);
		enabler.addComponent(addressLearningCheck);
		enabler.addComponent(linkStatusCheck);
		enabler.addComponent(statusLabel);
		enabler.addComponent(channel1Text);
		enabler.addComponent(channel2Text);
		enabler.addComponent(portHolder);
		enabler.addComponent(capacityLabel);
		enabler.addComponent(channel1Label);
		enabler.addComponent(channel2Label);
		enabler.addComponent(ethernetPortsLabel);
		enabler.addComponent(frameSizeLabel);
		enabler.addComponent(frameSizeSpinner);
		//RSTP
		enabler.addComponent(rstpPortTable);
		enabler.addComponent(rstpScroll);
		enabler.addComponent(bridgeInfoPanel);
		enabler.addComponent(transportModeLabel);
		enabler.addComponent(transportModeCombo);
		enabler.addComponent(zeroCapacityLabel);
		enabler.addComponent(incompatibleLabel);
		// The group stays disabled until updateEnabled finds the channel, RSTP and port models
		// ready.
		enabler.setEnabled(false);

		capacityLabel.setText("Transport Channel Capacity:");
		
		channel1Label.setText("Channel C1:");
		// Points the label at the spinner's editor field; updateChannelView repeats this after
		// each model swap.
		channel1Label.setLabelFor(channel1Spinner.getEditor().getComponent(0));
		layout.add(channel1Label, 49);
		
		channel1Spinner.setName("channel1CapacitySpinner");
		
		channel2Label.setText("Channel C2:");
		channel2Label.setLabelFor(channel2Spinner.getEditor().getComponent(0));
		layout.add(channel2Label, 50);
		
		channel2Spinner.setName("channel2CapacitySpinner");

		ethernetPortsLabel.setText("Ethernet Ports:");
		ethernetPortsLabel.setLabelFor(portTable);
		layout.add(ethernetPortsLabel, 80);
		
		portTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
		portTable.getTableHeader().setReorderingAllowed(false);
		portTable.setName("portTable");
		
		rstpPortTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
		rstpPortTable.getTableHeader().setReorderingAllowed(false);
		rstpPortTable.setName("rstpPortTable");
		portScroll.getViewport().add(portTable);
		rstpScroll.getViewport().add(rstpPortTable);
				
		frameSizeLabel.setText("Maximum Frame Size:");
		layout.add(frameSizeLabel, 122);
		frameSizeLabel.setLabelFor(frameSizeSpinner);
		frameSizeSpinner.setName("MaxPacketSizeSpinner");	
		// The #### pattern shows whole numbers with no grouping separators and no fraction digits.
		frameSizeSpinner.setFormat(new DecimalFormat("####"));
		
		flowControlCheck.setText("Enable Flow Control");		
		layout.add(flowControlCheck, 98);
		flowControlCheck.setName("flowControlCheck");
		
		addressLearningCheck.setText("Disable Address Learning");		
		layout.add(addressLearningCheck, 108);
		addressLearningCheck.setName("addressLearningCheck");
		
		linkStatusCheck.setText("Enable Link Status Propagation");		
		layout.add(linkStatusCheck, 107);
		linkStatusCheck.setName("linkStatusPropCheck");
		// Hidden until updatePortView finds preferred link set.
		linkStatusCheck.setVisible(false);

		channel1Text.setEditable(false);
		channel1Text.setBorder(null);
		channel1Text.setName("channel1CapacityMbpsTextField");
		
		channel2Text.setEditable(false);
		channel2Text.setBorder(null);
		channel2Text.setName("channel2CapacityMbpsTextField");
		
		// Both warning labels start hidden; the channel update methods decide when each is shown.
		zeroCapacityLabel.setVisible(false);
		zeroCapacityLabel.setIcon(IconLoader.WARNING.load(this));
		zeroCapacityLabel.setText("Channel Capacity is 0.");
		zeroCapacityLabel.setName("zeroCapacityWarningLabel");
		
		incompatibleLabel.setVisible(false);
		incompatibleLabel.setIcon(IconLoader.WARNING.load(this));
		incompatibleLabel.setName("incompatibleBusConfiguationLabel");
		
		// Bridge information panel
		bridgeIdLabel.setText("Bridge ID:");
		
		// The cast in handleAction depends on this model holding only TransportChannelMode.ALL
		// entries.
		transportModeCombo.setModel(new DefaultComboBoxModel<Object>(TransportChannelMode.ALL.getAll()));
		transportModeLabel.setLabelFor(transportModeCombo);
		layout.add(transportModeLabel, 82);
		
		// The tooltip uses a fixed-width HTML table cell so the text wraps, and it takes the DAC
		// ES label from the enum so it matches the combo entry.
		final String tip = new StringBuffer().
		append("<html><table><tr><td width=\"240\">").
		append("This must be set the same at both ends of the channel. ").
		append("Choose '").append(TransportChannelMode.DAC_ES.label).append("' if").
		append(" there is a DAC ES at the other end of the channel.").
		append("</td></tr></table></html>").toString();
		transportModeCombo.setToolTipText(TextUtils.toHtml(tip));		
		
		bridgeInfoPanel.setLayout(new FormLayout());
		bridgeInfoPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder("Bridge Information"), BorderFactory.createEmptyBorder(6, 6, 6, 6)));
		bridgeInfoPanel.setSize(200, 200);		
		//bridge Information panel
		bridgeInfoPanel.add(bridgeIdLabel, 
				new GridBagSpec(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(6, 6, 3, 3), 0, 0));
		bridgeInfoPanel.add(bridgeIdValue, 
				new GridBagSpec(1, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(6, 3, 3, 6), 0, 0));	
		bridgeInfoPanel.add(priorityLabel, 
				new GridBagSpec(0, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(3, 6, 6, 3), 0, 0));
		bridgeInfoPanel.add(priorityCombo, 
				new GridBagSpec(1, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(3, 3, 6, 6), 0, 0));
		
		rwprPanel.setLayout(new FormLayout());
		rwprPanel.add(rstpScroll, 
				new GridBagBuilder(0,0).setGridPosition(2, 2).
				fillHorizontalWeighted().spec);
		
		rwprPanel.add(bridgeInfoPanel, new GridBagBuilder(2,0).spec);

		tabs.setBorder(BorderFactory.createEmptyBorder());
		// Basic Setting shows the port table; RWPR Setting holds the bridge table and bridge
		// information, and updateBridgeView may remove and re-add it.
		tabs.addTab("Basic Setting", portScroll);
		tabs.addTab("RWPR Setting", rwprPanel);
	
		basicPanel.setLayout(new FormLayout());		
		basicPanel.add(incompatibleLabel, new GridBagSpec(
				0, 0, 3, 1, 
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
				new Insets(0, 6, 12, 0), 0, 0));				
		basicPanel.add(capacityLabel, new GridBagSpec(
				0, 1, 2, 1, 
				0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
				new Insets(0, 0, 6, 0), 0, 0));
		basicPanel.add(channel1Label, new GridBagSpec(
				0, 2, 1, 1, 
				0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
				new Insets(0, 12, 6, 12), 0, 0));
		basicPanel.add(channel1Spinner, new GridBagSpec(
				1, 2, 1, 1, 
				0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
				new Insets(0, 0, 6, 0), 0, 0));
		basicPanel.add(channel1Text, new GridBagSpec(
				2, 2, 1, 1, 
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
				new Insets(0, 6, 6, 0), 0, 0));
		basicPanel.add(channel2Label, new GridBagSpec(
				0, 4, 1, 1, 
				0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
				new Insets(0, 12, 12, 12), 0, 0));
		basicPanel.add(channel2Spinner, new GridBagSpec(
				1, 4, 1, 1, 
				0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
				new Insets(0, 0, 12, 0), 0, 0));
		basicPanel.add(channel2Text, new GridBagSpec(
				2, 4, 1, 1, 
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
				new Insets(0, 6, 12, 0), 0, 0));
		basicPanel.add(zeroCapacityLabel, new GridBagSpec(
				0, 5, 3, 1, 
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
				new Insets(0, 6, 12, 0), 0, 0));
		basicPanel.add(transportModeLabel, 
				new GridBagSpec(0, 6, 3, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 0, 6, 0), 0, 0));

		basicPanel.add(transportModeCombo, new GridBagSpec(
				0, 7, 3, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 12, 12, 0), 0, 0));
		basicPanel.add(spacer, new GridBagSpec(2, 8, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 140, 0));
		
		portPanel.setLayout(new FormLayout());
		portPanel.add(frameSizeLabel, new GridBagSpec(4, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						6, 0, 0, 12), 0, 0));
		portPanel.add(frameSizeSpinner, new GridBagSpec(5, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						6, 0, 0, 12), 0, 0));
		portPanel.add(flowControlCheck, new GridBagSpec(0, 1, 2, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(6, 0, 0, 24), 0, 0));
		portPanel
				.add(addressLearningCheck,
						new GridBagSpec(2, 1, 2, 1, 1.0, 0.0,
								GridBagConstraints.WEST,
								GridBagConstraints.HORIZONTAL, new Insets(6, 0,
										0, 24), 0, 0));
		portPanel.add(linkStatusCheck, new GridBagSpec(6, 1, 2, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(6, 0, 0, 24), 0, 0));
		
		this.setLayout(new FormLayout());
		this.add(basicPanel, 
				new GridBagSpec(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(0, 0, 6, 12), 0, 0));
		this.add(portHolder, 
				new GridBagSpec(1, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(0, 0, 6, 0), 0, 0));
		this.add(ethernetPortsLabel, 
				new GridBagSpec(0, 8, 3, 1, 1.0, 0.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(0, 0, 6, 0), 0, 0));
		this.add(tabs, 
				new GridBagSpec(0, 9, 3, 1, 1.0, 1.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
						new Insets(0, 0, 6, 0), 0, 0));
		this.add(portPanel, 
				new GridBagSpec(0, 11, 3, 1, 1.0, 0.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0), 0, 0));						
	}
	
	/**
	 * Events are matched by source identity, and any other source is ignored; each branch writes
	 * the control's current state straight into the port model.
	 */
	private void handleAction(final ActionEvent e) {
		final Object source = e.getSource();
		
		if (source == flowControlCheck) {
			portModel.setPortEnabled(flowControlCheck.isSelected());
		} else if (source == addressLearningCheck) {
			portModel.setPowered(addressLearningCheck.isSelected());
		} else if (source == linkStatusCheck) {
			portModel.setPreferredLink(linkStatusCheck.isSelected());
		} else if (source == transportModeCombo) {
			// The cast relies on the combo being filled only from TransportChannelMode.ALL in
			// buildLayout.
			portModel.setLinkConfig(
					(TransportChannelMode) transportModeCombo.getSelectedItem());
		}
	}
	
	private void initStatusLabel() {
		// Registers the fallback icon and one icon specific to bus incompatibility failures.
		statusLabel.defaultIcon = IconLoader.DEFAULT_STATUS.load(this);
		statusLabel.putStatus(FailureType.BUS_INCOMPATIBILITY, 
				IconLoader.BUS_INCOMPATIBILITY_ICON.load(this));	
	}	
}
