/*
 * Builds a diagnostics view for Ethernet ports: FACTORY fetches a component model, a selection and
 * an RSTP bridge model from a ViewRegistry and constructs the panel from them. The constructor
 * resolves the selection into a module configuration and calls rebuild, which throws away the
 * panel's contents and recreates a card panel holding a header, one row per bridge port and a
 * spacer. Each port row combines a port status panel, a spanning-tree status panel, a shutdown
 * control and RX/TX rate labels read from a shared statistics table. The fields source, config and
 * ports are set once and read by every builder method, and onUpdate simply rebuilds everything.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

///////////////////////////////////////////////////////////////////////////////////////////////////

public final class EthernetDiagPanel implements ViewController {
	/**
	 * The one outer panel returned by getView; rebuild empties and refills it, so callers keep the
	 * same component across updates.
	 */
	private BasePanel panel = new BasePanel (new BorderLayout ());
	private TableRegistry source;
	/**
	 * Resolved from the Selectable at construction; its type picks the statistics table and the
	 * shutdown attribute key used below.
	 */
	private ModuleNode config;
	private RstpBridgeModel ports;
	///////////////////////////////////////////////////////////////////////////////////////////////////
	public static ConfigSource2 FACTORY = new ConfigSource2 () {
		private final ModelIdentifier componentKey = new ModelIdentifier (Keys.COMPONENT_MODEL, NetworkRole.TERMINAL);
		private final ModelIdentifier selectionKey = new ModelIdentifier (Keys.SELECTABLE, NetworkRole.LOCAL_ONLY);
		private final ModelIdentifier bridgeKey = new ModelIdentifier (Keys.RSTP_BRIDGE, NetworkRole.PRIMARY);
		public final ModelIdentifier[] models () {
			return new ModelIdentifier[] {componentKey, selectionKey, bridgeKey};
		}
		public final ViewController controllerFor (final ViewRegistry registry) {
			ComponentModel component = (ComponentModel) registry.findView (componentKey);
			Selectable selection = (Selectable) registry.findView (selectionKey);
			RstpBridgeModel bridge = (RstpBridgeModel) registry.findView (bridgeKey);
			return new EthernetDiagPanel (component.treeModel, selection, bridge);
		}
	};
	///////////////////////////////////////////////////////////////////////////////////////////////////
	public EthernetDiagPanel (final TableRegistry source, final Selectable config, final RstpBridgeModel ports) {
		this.source = source;
		// Must be set before rebuild runs, since rebuild and its helpers read config for the
		// channel set, the statistics table and the shutdown keys.
		this.config = ModeResolver.resolve (config);
		this.ports = ports;
		rebuild ();
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
	private void rebuild () {
		// A fresh ChannelSet2 is made on every rebuild; its enabled value is given to the card
		// panel together with the loading and warning texts.
		final ChannelSet2 diag = new ChannelSet2 (source, config);
		final VisibilityCardPanel content;
		{
			String loadingText = Messages.get ("ETH_DIAG_LOADING");
			String warningText = Messages.get ("ETH_DIAG_WARN");
			content = new VisibilityCardPanel (diag.enabled, loadingText, warningText);
		}
		// Clearing first stops repeated rebuilds from stacking old content; validate at the end
		// lays out the replaced children.
		panel.removeAll ();
		final BasePanel innerPanel = content.shownPanel;
		{
			innerPanel.setLayout (new FormLayout ());
			if (true) {
				ChannelHeader header = new ChannelHeader (diag);
				GridBagBuilder headerBuilder = new GridBagBuilder (0, 0).setInsets (new Insets (0, 12, 12, 12));
				innerPanel.add (header.panel, headerBuilder.constraints);
			}
			if (true) {
				BasePanel portsView = buildPortsPanel (diag);
				GridBagBuilder portsBuilder = new GridBagBuilder (0, 1).weightX ().fillVertical ();
				innerPanel.add (portsView, portsBuilder.constraints);
			}
			if (true) {
				Spacer spacer = new Spacer ();
				// The spacer below gets weight in both directions and takes up the space the
				// header and the ports leave over.
				GridBagBuilder spacerBuilder = new GridBagBuilder (0, 2).weightBoth ();
				innerPanel.add (spacer, spacerBuilder.constraints);
			}
			Layouter.applyFont (innerPanel, AppStyles.getDialogFont ());
		}
		panel.add (content.cardContainer, BorderLayout.CENTER);
		panel.validate ();
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
	private BasePanel buildPortsPanel (final ChannelSet2 stats) {
		BasePanel portsPanel = new BasePanel (new FormLayout ());
		// Create a panel for each port.
		final Map<LevelInfo, JComponent> panels = new HashMap<> ();
		// One statistics table serves every port, fetched by config type with 1000 as the last
		// argument; its rows are indexed from zero.
		final IndexedStore portStats = source.getTable (SelectionSpec.ofIndex (config.type, Attributes.PORT_STATISTICS, 1000));
		for (int i = 0; i < ports.getPortList ().getSlotCount (); ++i) {
			LevelInfo cfg = ports.getPortList ().getSlot (i);
			PortModel portData = new PortModel (new ServiceBundle (source, config, cfg.port));
			// Port numbers start at 1 while rows start at 0, so port 3 reads row 2.
			IndexedItem portVar = new IndexedItem (portStats, cfg.port.number - 1);
			PortStatistics counterMap = new PortStatistics ();
			// A slice of the same row beginning at the counter map's start with length 8, passed
			// as the period argument of both the RX and the TX rate chains.
			SlicedValue fr = new SlicedValue (portVar, counterMap.getStart (), 8);
			if (true) {
				BasePanel left = new BasePanel (new FormLayout ());
				JLabel rxTitle = new JLabel (Messages.get ("COMMON_RX") + " ");
				left.add (rxTitle, new GridBagBuilder (0, 0).setInsetsValues (0, 12, 0, 0).constraints);
				// RX and TX labels are built the same way, differing only in the counter column
				// they read.
				StatusLabel2 rxRate = createPortChain (portVar, Columns.RX, fr);
				left.add (rxRate.label, new GridBagBuilder (1, 0).constraints);

				Spacer rxPlaceholder = new Spacer ();
				GridBagBuilder rxPlaceholderBuilder = new GridBagBuilder (3, 1).setGridSize (80, 0);
				left.add (rxPlaceholder, rxPlaceholderBuilder.constraints);

				JLabel txTitle = new JLabel (Messages.get ("COMMON_TX") + " ");
				left.add (txTitle, new GridBagBuilder (2, 0).constraints);
				StatusLabel2 txRate = createPortChain (portVar, Columns.TX, fr);
				left.add (txRate.label, new GridBagBuilder (3, 0).constraints);

				Spacer txPlaceholder = new Spacer ();
				GridBagBuilder txPlaceholderBuilder = new GridBagBuilder (1, 1).setGridSize (80, 0);
				left.add (txPlaceholder, txPlaceholderBuilder.constraints);
				// Keyed by the slot's own LevelInfo object, the same objects the port list
				// returns, so the controller can pair each row with its slot.
				panels.put (cfg, buildPortRow (portData, stats, left));
			}
		}
		// Created only after every slot has its row; the controller gets the port list, the bridge
		// model and the finished map, and update runs once before its panel is added.
		PanelController controller = new PanelController (ports.getPortList (), ports, false, panels);
		if (true) {
			controller.update ();
			portsPanel.add (controller.panel, new GridBagBuilder (0, 0).fillHorizontalWeighted ().constraints);
		}
		return portsPanel;
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
	// Builds a rate label for one counter column of a port.
	private static StatusLabel2 createPortChain (final ValueFilter portStats, final ColumnInfo e, final SlicedValue period) {
		SlicedValue bits = new SlicedValue (portStats, e);
		CompositeCondition kilobitsPerSecond = new CompositeCondition (
			bits,
			new BinaryExpression (),
			new ConstantValue (new ExactNumber (1000*8))
		);
		BinaryCombiner rate = new BinaryCombiner (kilobitsPerSecond, period, portStats);
		return new StatusLabel2 (rate, EthernetChartSet.mbpsFormat);
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
	private JComponent buildPortRow (final PortModel port, final ChannelSet2 stats, final JComponent centerPanel) {
		// busInfo, ctrlInfo and centerPanel are captured by the enable callback below, so they are
		// exactly the components this row displays.
		BasePanel busInfo = new SpanningTreeStatusPanel (stats, stats.getChannel (port.port)).panel;
		JComponent ctrlInfo = buildShutdownRow (port);
		JPanel panel = new JPanel (new FormLayout ());
		{
			panel.add (new PortStatusPanel (port).panel,
				new GridBagBuilder (0, 0)
					.setGridPosition (2, 1)
					.fillHorizontal ().constraints);

			panel.add (busInfo,
				new GridBagBuilder (0, 1)
					.setInsets (new Insets (2, 4, 2, 0))
					.fillHorizontal ().constraints);

			panel.add (ctrlInfo,
				new GridBagBuilder (0, 3)
					.setGridPosition (2, 1)
					.setInsets (new Insets (0, 4, 0, 0))
					.anchorWest ().constraints);

			panel.add (new Spacer (),
				new GridBagBuilder (0, 4)
					.fillHorizontalWeighted ().constraints);

			panel.add (centerPanel,
				new GridBagBuilder (1, 1)
					.setInsetsValues (2, 12, 2, 4)
					.constraints);

			panel.setBorder (BorderFactory.createEmptyBorder (2, 2, 2, 2));

			// Reruns whenever port.enabledValue changes; the top port status panel is not touched
			// and stays enabled while the three other parts follow the port.
			new VisibilityTracker ().attach (port.enabledValue, panel, new StateCallback () {
				public final void onStateChanged () {
					// hasValue is checked first so an absent value counts as disabled instead of
					// failing the unboxing cast; a present value must be a Boolean.
					boolean v = port.enabledValue.hasValue () && (boolean) port.enabledValue.getValue ();
					busInfo.setEnabled (v);
					ctrlInfo.setEnabled (v);
					centerPanel.setEnabled (v);
				}
			});
		}
		return panel;
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
	private JComponent buildShutdownRow (PortModel port) {
		StateController ctrl = new StateController (
			new Object[] {Messages.get ("ETH_SHUTDOWN")},// NOI18N
			Messages.get ("ETH_NOT_SHUTDOWN"));// NOI18N
		ObservedValue2 dst;
		{
			NamedItem2 attribute;
			ObjectInstance table;
			// Channel ports use the indexed attribute with the zero-based channel index made
			// one-based (index 0 becomes instance 1); other ports use their port number as is.
			if (port.port.isChannel ()) {
				attribute = Attributes.SHUTDOWN_INDEXED;
				table = new ObjectInstance (port.port.getChannelIndex () + 1);
			} else {
				attribute = Attributes.SHUTDOWN;
				table = new ObjectInstance (port.port.number);
			}
			ObjectInstance selectedTable = table;
			// 5000 is passed as the last key argument; the model comes from the source's cache for
			// this key and must be an ObservedValue2.
			PortKey portKey = PortKey.of (config.type, attribute, selectedTable, 5000);
			ObservedValue2 portState = (ObservedValue2) source.getCachedModel (portKey);
			dst = portState;
		}
		// ProtectionSwitch links the observed shutdown value to the control's first choice and its
		// selected value.
		ctrl.bind (new ProtectionSwitch (dst, ctrl.values[0], ctrl.selected));
		return ctrl.controller;
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
	public final JComponent getView () {
		return panel;
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
	public final void onUpdate (final ChangeEvent3 event) {
		// Every update discards the whole view and builds it again from the current models.
		rebuild ();
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////////////
}
