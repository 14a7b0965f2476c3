/*
 * Builds the view and model components for each Keys value this factory handles and hands every
 * other key to the inherited create. Most builders construct one component for the owner and,
 * where it needs data, attach a reader or listener built from the owner's description, the
 * inherited context and config fields, and the component itself. Components that depend on others
 * obtain them by key through sendDefault or sendWith and cast the results, so the cast types here
 * must match what those keys produce.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class NodeFactory2 extends ComponentFactory3 {
	public NodeFactory2(Coupling ieRegistry, ProcessContext resources, Bus notifier,
			NodeSource ilsRoot, Selectable alarmSource,
			ProtectionListener xidRoot) {
		super(ieRegistry, resources, notifier, ilsRoot, alarmSource, xidRoot);
	}

	/**
	 * Keys are compared by identity in the order written, and the first match picks the builder;
	 * any other key goes to create. Builder names do not follow key names: for example RING_VIEW
	 * fails fifteen earlier tests and runs createMergedView, and CONFIG_VIEW runs createGridView.
	 */
	@Override
	public final ChangeListener4 dispatch(Keys key, Described owner) {
		ChangeListener4 view = null;
		return view = key == Keys.COMPOSITE_VIEW ? buildResponse(owner)
				: key == Keys.CONNECTION_MONITOR ? createConnectionMonitor(owner)

				: key == Keys.READING_PANEL ? createReadingPanel(owner)
						: key == Keys.PROTECTION_GROUP ? createProtectionGroup(owner)
								: key == Keys.PROTECTION_TYPE ? createMuxTributaries(owner)
										: key == Keys.PROTECTION_STATUS ? createProtectionStatusView(owner)
												: key == Keys.TRIBUTARY_EVENTS ? createTributaryEventSource(owner)
														: key == Keys.MULTIPLEXED_TRIBUTARY ? createMultiplexedTributary(owner)
																: key == Keys.PARAM_PAIR ? createParamPairPanel(owner)

																		: key == Keys.SELECTION_LIST ? createScrollView(owner)
																				: key == Keys.TABLE_VIEW ? createBufferView(owner)
																						: key == Keys.PRODUCT_VIEW ? createQueryView(owner)
																										: key == Keys.COMBO_BOX_VIEW ? createWrapperView(owner)
																														: key == Keys.NETWORK_VIEW ? createSpanView(owner)

																																: key == Keys.CONFIG_VIEW ? createGridView(owner)
																																		: key == Keys.RING_VIEW ? createMergedView(owner)
																																				: key == Keys.TRIBUTARY_VIEW ? createTreeView(owner)
																																						: key == Keys.MODE_VIEW ? createListView(owner)
																																								: key == Keys.TRIBUTARY_GROUP ? createSplitView(owner)
																																										: key == Keys.TRIBUTARY_MAP ? createStackView(owner)

																																												: key == Keys.PLAIN_READING_PANEL ? createPlainTimedView(owner)

																																														: key == Keys.COMBINED_PROTECTION_GROUP ? createCombinedView(owner)
																																																: key == Keys.CIRCUIT_OIDS ? createPagedView(owner)
																																																		: key == Keys.PROTECTION_VIEW ? createFilterView(owner)

																																																				: create(
																																																						key,
																																																						owner);
	}

	/**
	 * The composite view gets an alarm setup fixed to the SDH multiplex data access card type,
	 * which is given the view it feeds.
	 */
	private ChangeListener4 buildResponse(Described owner) {
		CompositeView view = new CompositeView(owner, reporter);
		view.addListener(new DynamicAlarmSetup(owner.describe(), context, config,
				CardType.SDH_MULTIPLEX_DATA_ACCESS_CARD, view));
		return view;
	}

	/**
	 * The monitor reads from the PRODUCT_VIEW component requested with the local-only role, gets a
	 * timeout of 4000, and only then is initialized with the owner's description.
	 */
	private ChangeListener4 createConnectionMonitor(Described owner) {
		AlarmStateModel queryBus = (AlarmStateModel) sendWith(Keys.PRODUCT_VIEW,
				NetworkRole.LOCAL_ONLY);
		EventOID oid = new EventOID("7.3.1.10");

		ConnectionMonitor monitor = new ConnectionMonitor(owner, getStatus(),
				config, queryBus, oid);
		monitor.setTimeout(4000);
		monitor.initialize(owner.describe());
		return monitor;
	}

	/**
	 * Builds READING_PANEL: a controller with auto-refresh off and level 5000 drives the panel,
	 * and a listener built around the panel is bound back to it, so panel and listener refer to
	 * each other.
	 */
	private ChangeListener4 createReadingPanel(Described owner) {
		ReadingController controller = new ReadingController(owner, true,
				context, config);
		controller.setAutoRefresh(false);
		controller.setLevel(5000);
		ReadingPanel readingPanel = new ReadingPanel(owner, true, controller,
				84);
		readingPanel.bindController(new ReadingListener(owner.describe(),
				context, config, readingPanel));
		return readingPanel;
	}

	/**
	 * PROTECTION_GROUP combines the PROTECTION_TYPE state, the TRIBUTARY_EVENTS model and the
	 * READING_PANEL; createCombinedView builds COMBINED_PROTECTION_GROUP the same way from
	 * TRIBUTARY_GROUP, CIRCUIT_OIDS and PLAIN_READING_PANEL.
	 */
	private ChangeListener4 createProtectionGroup(Described owner) {
		MuxTributaries state = (MuxTributaries) sendDefault(Keys.PROTECTION_TYPE);
		AlarmStateModel visibility;
		visibility = (AlarmStateModel) sendDefault(Keys.TRIBUTARY_EVENTS);
		ReadingPanel readingPanel = (ReadingPanel) sendDefault(Keys.READING_PANEL);
		return new ProtectionGroup(state, visibility, readingPanel, null, null, null, owner);
	}

	/**
	 * State and table refer to each other: the table is built with the state, then attached to it
	 * as its source before the state is returned.
	 */
	private ChangeListener4 createMuxTributaries(Described owner) {
		MuxTributaries state = new MuxTributaries(owner);
		TributaryTable table = new TributaryTable(owner.describe(),
				context, config, state);
		state.attachSource(table);
		return state;
	}

	/**
	 * The dispatcher is requested with the terminal role and the config view with the local-only
	 * role, whereas createMultiplexedTributary takes CONFIG_VIEW through sendDefault.
	 */
	private ChangeListener4 createProtectionStatusView(Described owner) {
		MuxTributaries state = (MuxTributaries) sendDefault(Keys.PROTECTION_TYPE);

		DispatchSource dispatcher = (DispatchSource) sendWith(Keys.DISPATCHER,
				NetworkRole.TERMINAL);
		ConfigView configView =
				(ConfigView) sendWith(Keys.CONFIG_VIEW, NetworkRole.LOCAL_ONLY);
		return new ProtectionStatusView(owner, state,
				dispatcher, configView);
	}

	private ChangeListener4 createTributaryEventSource(Described owner) {
		// This local context, the ProductCatalog from CONTEXT, hides the inherited context field
		// that the other builders use.
		ProductCatalog context = (ProductCatalog) sendDefault(Keys.CONTEXT);
		SettingsVisitor settings = (SettingsVisitor) sendDefault(Keys.ALARM_CONTROLLER);

		return new TributaryEventSource(owner
				.describe(), context, settings, owner);
	}

	private ChangeListener4 createMultiplexedTributary(Described owner) {
		TributaryGroup group = (TributaryGroup) sendDefault(Keys.TRIBUTARY_GROUP);
		MuxTributaries state = (MuxTributaries) sendDefault(Keys.PROTECTION_TYPE);
		ConfigView configView = (ConfigView) sendDefault(Keys.CONFIG_VIEW);
		return new MultiplexedTributary(owner, group,
				state, configView);
	}

	/**
	 * The combined group's lines are passed before the plain protection group's lines;
	 * createMergedView passes the two groups in the opposite order.
	 */
	private ChangeListener4 createParamPairPanel(Described owner) {
		ProtectionGroup combinedGroup = (ProtectionGroup) sendDefault(Keys.COMBINED_PROTECTION_GROUP);
		ProtectionGroup protectionGroup = (ProtectionGroup) sendDefault(Keys.PROTECTION_GROUP);
		return new ParamPairPanel(owner, new GroupLines(owner, combinedGroup), new GroupLines(owner, protectionGroup), reporter.getLabel());
	}

	private ChangeListener4 createScrollView(Described owner) {
		SelectionList selectionList = new SelectionList(owner);
		selectionList.addListener(new DiagnosticTimerReader(owner.describe(), context,
				config, selectionList));
		return selectionList;
	}

	/**
	 * Gives TABLE_VIEW the same result as a key that matches nothing in dispatch.
	 */
	private ChangeListener4 createBufferView(Described owner) {
		return create(Keys.TABLE_VIEW, owner);
	}

	private ChangeListener4 createQueryView(Described owner) {
		// The COMPOSITE_VIEW result is cast to ProductCatalog, so whatever that key yields must
		// implement it.
		ProductCatalog catalog = (ProductCatalog) sendDefault(Keys.COMPOSITE_VIEW);
		SettingsVisitor settings = (SettingsVisitor) sendDefault(Keys.ALARM_CONTROLLER);
		Configuration productSource = (Configuration) sendWith(Keys.PRODUCT_SOURCE,
				NetworkRole.TERMINAL);

		ComponentIcon icon = reporter.getPosition();

		return new ProductView(owner.describe(), catalog, settings, productSource, icon,
				reporter, owner);
	}

	/**
	 * Only the combo source and the status view reach the ComboBoxView; its other three arguments
	 * are null.
	 */
	private ChangeListener4 createWrapperView(Described owner) {
		ComboBoxSource comboSource = (ComboBoxSource) sendWith(Keys.PROTECTION_VIEW,
				NetworkRole.LOCAL_ONLY);
		ProtectionStatusView statusView = (ProtectionStatusView) sendWith(Keys.PROTECTION_STATUS,
				NetworkRole.LOCAL_ONLY);
		sendWith(Keys.CONFIG_VIEW, NetworkRole.LOCAL_ONLY);
		return new ComboBoxView(comboSource, null, statusView, null, owner);
	}

	private ChangeListener4 createSpanView(Described owner) {
		ComponentModel componentModel = (ComponentModel) sendWith(
				Keys.COMPONENT_MODEL, NetworkRole.TERMINAL);
		return new NetworkView(owner, getStatus(), componentModel, config,
				new NoItemsProvider(new NamedContext("")));
	}

	private ChangeListener4 createMergedView(Described owner) {
		ProtectionGroup protectionGroup = (ProtectionGroup) sendDefault(Keys.PROTECTION_GROUP);
		ProtectionGroup combinedGroup = (ProtectionGroup) sendDefault(Keys.COMBINED_PROTECTION_GROUP);
		RingView view;
		view = new RingView(owner, protectionGroup, combinedGroup, reporter);
		return view;
	}

	private ChangeListener4 createGridView(Described owner) {
		ConfigView configView = new ConfigView(owner);
		configView.addListener(new StmConfigurator(owner.describe(), context,
				config, configView));
		return configView;
	}

	private ChangeListener4 createTreeView(Described owner) {
		TributaryView tributaryView = new TributaryView(owner);
		tributaryView.addListener(new TributaryListener(owner.describe(), context,
				config, tributaryView));
		return tributaryView;
	}

	private ChangeListener4 createListView(Described owner) {
		ModeView modeView = new ModeView(owner);
		modeView.addListener(new ModeParameter(owner.describe(), context,
				config, modeView));
		return modeView;
	}

	/**
	 * TRIBUTARY_GROUP depends on TRIBUTARY_VIEW, MODE_VIEW and TRIBUTARY_MAP, and createStackView
	 * requests MODE_VIEW as well for the map it builds.
	 */
	private ChangeListener4 createSplitView(Described owner) {
		TributaryView tributaryView = (TributaryView) sendDefault(Keys.TRIBUTARY_VIEW);
		ModeView modeView = (ModeView) sendDefault(Keys.MODE_VIEW);
		TributaryMap tributaryMap = (TributaryMap) sendDefault(Keys.TRIBUTARY_MAP);
		TributaryGroup view = new TributaryGroup(owner, tributaryView, modeView, tributaryMap);
		view.addListener(new GroupListener(owner.describe(), context,
				config, view));
		return view;
	}

	private ChangeListener4 createStackView(Described owner) {
		ModeView modeView = (ModeView) sendDefault(Keys.MODE_VIEW);
		TributaryMap tributaryMap = new TributaryMap(modeView, owner);
		tributaryMap.addListener(new TributaryCapabilityReader(owner.describe(),
				context, config, tributaryMap, true));
		return tributaryMap;
	}

	/**
	 * Builds PLAIN_READING_PANEL like createReadingPanel, but with the false flag on controller
	 * and panel and 5 in place of 84.
	 */
	private ChangeListener4 createPlainTimedView(Described owner) {
		ReadingController controller =
				new ReadingController(owner, false, context, config);
		controller.setAutoRefresh(false);
		controller.setLevel(5000);
		ReadingPanel readingPanel = new ReadingPanel(owner, false, controller, 5);
		readingPanel.bindController(new ReadingListener(owner.describe(),
				context, config, readingPanel));
		return readingPanel;
	}

	private ChangeListener4 createCombinedView(Described owner) {
		TributaryGroup group = (TributaryGroup) sendDefault(Keys.TRIBUTARY_GROUP);
		AlarmStateModel visibility =
				(AlarmStateModel) sendDefault(Keys.CIRCUIT_OIDS);
		ReadingPanel readingPanel = (ReadingPanel) sendDefault(Keys.PLAIN_READING_PANEL);
		return new ProtectionGroup(group, visibility, readingPanel, null, null, null, owner);
	}

	private ChangeListener4 createPagedView(Described owner) {
		ProductCatalog context = (ProductCatalog) sendDefault(Keys.CONTEXT);
		SettingsVisitor settings = (SettingsVisitor) sendDefault(Keys.ALARM_CONTROLLER);
		CircuitOidFactory factory;
		// Built from CONTEXT and SETTINGS, like the TRIBUTARY_EVENTS source in
		// createTributaryEventSource.
		factory = new CircuitOidFactory(owner.describe(), context, settings, owner);
		return factory;
	}

	/**
	 * Requests the same TRIBUTARY_GROUP and CIRCUIT_OIDS keys as createCombinedView, plus the
	 * terminal-role dispatcher; createWrapperView casts this key's result to ComboBoxSource, so
	 * ProtectionView must implement it.
	 */
	private ChangeListener4 createFilterView(Described owner) {
		TributaryGroup group = (TributaryGroup) sendDefault(Keys.TRIBUTARY_GROUP);
		AlarmStateModel visibility =
				(AlarmStateModel) sendDefault(Keys.CIRCUIT_OIDS);

		DispatchSource dispatcher = (DispatchSource) sendWith(Keys.DISPATCHER,
				NetworkRole.TERMINAL);

		return new ProtectionView(owner, group, visibility, dispatcher);
	}
}
