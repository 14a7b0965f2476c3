package unnamed;

import wmt.common.framework.EventOID;
import wmt.common.sensormodels.DateAndTimeValueInterface;

/**
 * Builds sensors for Context2 keys. Each creator first obtains its parts through create or
 * createForRole, then builds the object, then attaches an updater that holds a reference back to
 * it. That reference is why attach always follows construction.
 */
public final class SensorFactory extends ComponentFactory3 {

	public SensorFactory(final Lifecycle lifecycle, final Model2 controllerModel,
			final CommandSpec commandSpec, final Context3 theSettings,
			final Node2 controller, final Report badConfigReport) {
		super(lifecycle, controllerModel, commandSpec, theSettings, controller, badConfigReport);
	}

	/**
	 * Keys are matched by identity, so only the Context2 constants themselves are recognized. Any
	 * key not listed here is handed to create(key, settings).
	 */
	public final BaseInterface dispatch (final Context2 key, final Context settings) {
		AtpcFadeMarginHelper dialogHelper;

		BaseInterface sensor;

		if (key == Context2.VIEWER) {
			sensor = this.createViewer(settings);
		} else if (key == Context2.EVENT_ALARM) {
			sensor = this.createEventAlarmSensor(settings);
		} else if (key == Context2.COMPOSITE_VIEW) {
			sensor = this.createCompositeView(settings);
		} else if (key == Context2.ALARM_SECTION) {
			sensor = this.createAlarmSection(settings);
		} else if (key == Context2.ESON_BOARD_DATA) {
			sensor = this.createEsonBoardData(settings);
		} else if (key == Context2.ATPC_FADE_MARGIN) {
			dialogHelper = new AtpcFadeMarginHelper(settings, "AtpcFadeMargin");
			sensor = this.createAtpcValue(dialogHelper);
		} else if (key == Context2.FORWARD_POWER) {
			dialogHelper = new AtpcFadeMarginHelper(settings, "ForwardPower");
			sensor = this.createAtpcValue(dialogHelper);
		} else if (key == Context2.SECTION_CONFIGURATION) {
			sensor = this.createSectionConfiguration(settings);
		} else if (key == Context2.TIM_MODE) {
			sensor = this.createTimMode(settings);
		} else if (key == Context2.SERVER_SIGNAL) {
			sensor = this.createServerSignal(settings);
		} else if (key == Context2.BAND) {
			sensor = this.createBand(settings);
		} else if (key == Context2.LTU_SECTION) {
			sensor = this.createLtuSection(settings);
		} else if (key == Context2.CONFIGURATION_VIEW) {
			sensor = this.createConfigurationView(settings);
		} else if (key == Context2.ALARM_OUTPUT) {
			sensor = this.createAlarmOutput(settings);
		} else if (key == Context2.LTU_CONFIGURATION) {
			sensor = this.createLtuConfiguration(settings);
		} else if (key == Context2.AGGREGATE_INDICATOR) {
			// Both indicator keys share createIndicator; the boolean alone marks the aggregate
			// one.
			sensor = this.createIndicator(settings, true);
		} else if (key == Context2.INDICATOR) {
			sensor = this.createIndicator(settings, false);
		} else if (key == Context2.MODEM_PROFILE_CATEGORY) {
			sensor = this.buildResponse(settings);
		} else if (key == Context2.LTU_IDENTIFICATION) {
			sensor = this.createLtuIdentification(settings);
		} else if (key == Context2.COMMON_EQUIPMENT) {
			sensor = this.createCommonEquipment(settings);
		} else if (key == Context2.SYSTEM_ID) {
			sensor = this.createSystemId(settings);
		} else if (key == Context2.HUB_BOARD_DATA) {
			sensor = this.createHubBoardData(settings);
		} else if (key == Context2.LINE_BOARD_DATA) {
			sensor = this.createLineBoardData(settings);
		} else if (key == Context2.MULTIBAND_TYPE_FIELD) {
			sensor = this.createMultibandTypeField(settings);
		} else if (key == Context2.HISTORY_PAIR) {
			sensor = this.createHistoryPair(settings);
		} else if (key == Context2.VALIDITY_CHECKER) {
			sensor = this.createValidityChecker(settings);
		} else if (key == Context2.CARD_INFO) {
			sensor = this.createCardInfo(settings);
		} else if (key == Context2.UNIT) {
			sensor = this.createUnit(settings);
		} else if (key == Context2.BOARD_PANEL) {
			sensor = this.createBoardPanel(settings);
		} else if (key == Context2.ESON_BOARD_STATUS) {
			sensor = this.createEsonBoardStatus(settings);
		} else if (key == Context2.FORM_MODEL) {
			sensor = this.createFormModel(settings);
		} else if (key == Context2.DAILY_AUDIT) {
			sensor = this.createDailyAudit(settings);
		} else if (key == Context2.QUARTER_HOUR_AUDIT) {
			sensor = this.createQuarterHourAudit(settings);
		} else if (key == Context2.WAVE_LENGTH) {
			sensor = this.createWaveLength(settings);
		} else {
			sensor = this.create(key, settings);
		}

		return sensor;
	}

	private BaseInterface buildResponse(final Context settings) {

		final Indicator rated5Avg;

		// Uses the non-aggregate indicator, whereas createLtuConfiguration asks for
		// AGGREGATE_INDICATOR.
		rated5Avg = (Indicator) create(Context2.INDICATOR);

		final ModemProfileCategory rated5MinAveragePowerSlot = new ModemProfileCategory(settings,
				settings(), commandSpec, rated5Avg);
		// Same interval as the indicators and the event alarm. AtpcValue uses 1500 and the board
		// sensors 5000.
		rated5MinAveragePowerSlot.setRefreshInterval(4000);
		return rated5MinAveragePowerSlot;
	}

	private BaseInterface createIndicator(final Context settings, final boolean aggregateValue) {
		final Indicator actual;

		actual = new Indicator(settings, settings(), commandSpec, aggregateValue);
		actual.setRefreshInterval(4000);
		// The flag goes to both the constructor and the setter; keep the two in agreement.
		actual.setAggregateValue(aggregateValue);

		return actual;
	}

	private BaseInterface createViewer(final Context settings) {
		ValidityChecker multibandTypeFieldSlot;
		FormModel phyStatusSlot;
		Viewer viewer;

		multibandTypeFieldSlot = (ValidityChecker) create(Context2.VALIDITY_CHECKER);
		phyStatusSlot = (FormModel) this.create(Context2.FORM_MODEL);

		viewer = new Viewer(settings, multibandTypeFieldSlot, phyStatusSlot);
		viewer.attach(new BindingGroup(settings.getName(), lifecycle, commandSpec, viewer.links));
		return viewer;
	}

	private BaseInterface createCompositeView(final Context settings) {
		CompositeView view;

		view = new CompositeView(settings, node);

		DynamicAlarmSetup p = new DynamicAlarmSetup(settings.getName(), this.model,
				Notice.DEFAULT, view);
		view.attach(p);
		return view;
	}

	private BaseInterface createEventAlarmSensor(final Context settings) {
		EventOID linkDownAlarm;
		// Extended models watch a different event OID. The choice follows model.isExtended() at
		// creation time.
		linkDownAlarm = (model.isExtended() ? new EventOID("7.4.1.3") :
				new EventOID("7.3.1.3"));

		final RemotePeripheral lastAllPortSessionInteractionSet;

		// This is the only request here for the SECONDARY role; every other createForRole asks for
		// PRIMARY.
		lastAllPortSessionInteractionSet = (RemotePeripheral) createForRole(
				Context2.UNIT,
				NetworkRole.SECONDARY);

		EventAlarmSensor allPortLinkDownAlarm = new EventAlarmSensor(settings, settings(), commandSpec,
				lastAllPortSessionInteractionSet, linkDownAlarm);

		allPortLinkDownAlarm.setRefreshInterval(4000);
		// Takes the plain settings name, unlike the board sensors, which get a "Sensor" suffix.
		allPortLinkDownAlarm.setName(settings.getName());
		return allPortLinkDownAlarm;
	}

	private BaseInterface createAlarmSection(final Context settings) {
		BaseInterface asoAlmSctn;

		final LtuConfiguration ltuConfiguration;
		final CardType cardType;

		ltuConfiguration = (LtuConfiguration) create(Context2.LTU_CONFIGURATION);
		// CARD_INFO is cast to CardType here and to AssetId in the ESON creators. Whatever create
		// returns for it must satisfy both casts, or a ClassCastException is thrown.
		cardType = (CardType) create(Context2.CARD_INFO);

		asoAlmSctn = new AlarmSection(
				ltuConfiguration, cardType, settings);

		return asoAlmSctn;
	}

	private BaseInterface createEsonBoardData(final Context settings) {
		EsonBoardData hubEsonBoardData;

		SystemId systemIdSlot;
		AssetId assetIdSlot;
		BoardPanel hubBoard;
		Partner hubEsonBoard;

		systemIdSlot = (SystemId) create(Context2.SYSTEM_ID);
		assetIdSlot = (AssetId) create(Context2.CARD_INFO);
		hubBoard = (BoardPanel) create(Context2.BOARD_PANEL);
		hubEsonBoard = (Partner) this.createForRole(
				Context2.PARTNER,
				NetworkRole.PRIMARY);

		hubEsonBoardData = new EsonBoardData(settings, systemIdSlot, assetIdSlot, hubBoard,
				hubEsonBoard, node, node.getDescriptor());

		return hubEsonBoardData;
	}

	private BaseInterface createSectionConfiguration(final Context settings) {
		SectionTimMode sectionTimModePanelSlot;
		ValidityChecker multibandTypeFieldSlot;

		SectionConfiguration w;
		WaveLengthSource g;

		sectionTimModePanelSlot = (SectionTimMode) this.create(Context2.TIM_MODE);
		multibandTypeFieldSlot = (ValidityChecker) create(Context2.VALIDITY_CHECKER);
		g = (WaveLengthSource) create(Context2.WAVE_LENGTH);

		w = new SectionConfiguration(
				sectionTimModePanelSlot, multibandTypeFieldSlot, g, settings);
		w.attach(new ChannelMessageModel(settings.getName(), lifecycle, commandSpec, w));

		return w;
	}

	private BaseInterface createTimMode(final Context settings) {
		SectionTimModeSensor x;

		ValidityChecker s;

		s = (ValidityChecker) create(Context2.VALIDITY_CHECKER);

		x = new SectionTimModeSensor(s, settings);
		x.attach(new RangeSetting(settings.getName(), lifecycle,
				commandSpec, x));
		return x;
	}

	private BaseInterface createServerSignal(final Context settings) {
		ServerSignal p;

		ValidityChecker s;
		WaveLengthSource g;

		s = (ValidityChecker) create(Context2.VALIDITY_CHECKER);
		g = (WaveLengthSource) create(Context2.WAVE_LENGTH);

		p = new ServerSignal(settings, s, g);
		p.attach(new ComponentSelector(settings.getName(), lifecycle, commandSpec, p));
		return p;
	}

	private BaseInterface createLtuSection(final Context settings) {
		ServerSignal sectionServerSignalSlot;
		SectionConfiguration sectionLtuConfigurationSlot;

		ValidityChecker multibandTypeFieldSlot;
		LtuConfiguration ltuConfiguration;
		Band cfgEntityById;

		LtuSection cmp;

		sectionServerSignalSlot = (ServerSignal) this.create(Context2.SERVER_SIGNAL);
		sectionLtuConfigurationSlot = (SectionConfiguration) create(Context2.SECTION_CONFIGURATION);
		multibandTypeFieldSlot = (ValidityChecker) create(Context2.VALIDITY_CHECKER);
		ltuConfiguration = (LtuConfiguration) create(Context2.LTU_CONFIGURATION);
		cfgEntityById = (Band) create(Context2.BAND);

		cmp = new LtuSection(settings, sectionServerSignalSlot, multibandTypeFieldSlot,
				ltuConfiguration, sectionLtuConfigurationSlot, cfgEntityById);

		cmp.attach(new FrequencyCalibrationTask(settings.getName(), lifecycle,
				commandSpec, cmp));

		return cmp;
	}

	private BaseInterface createBand(final Context c) {

		ValidityChecker manager;
		WaveLengthSource configurationManager;

		manager = (ValidityChecker) create(Context2.VALIDITY_CHECKER);
		configurationManager = (WaveLengthSource) create(Context2.WAVE_LENGTH);

		BandAccess newShelf = new BandAccess(c, manager, configurationManager);
		newShelf.attach(new Tracker(c.getName(), lifecycle, commandSpec, newShelf));

		return newShelf;
	}

	private BaseInterface createConfigurationView(final Context settings) {
		LtuConfiguration ltuConfiguration;

		final ConfigurationView w;

		ltuConfiguration = (LtuConfiguration) create(Context2.LTU_CONFIGURATION);

		w = new ConfigurationView(ltuConfiguration, settings);
		return w;
	}

	private BaseInterface createAlarmOutput(final Context settings) {
		AlarmOutput p;

		AlarmOutputPort alarmOutputPort;

		alarmOutputPort = (AlarmOutputPort) createForRole(Context2.ALARM_OUTPUT_PORT,
				NetworkRole.PRIMARY);

		p = new AlarmOutput(settings, alarmOutputPort);

		p.attach(new BindingGroup(settings.getName(), this.lifecycle, this.commandSpec, p.links));
		return p;
	}

	private BaseInterface createLtuConfiguration(final Context settings) {
		LtuIdentification ltuIdentification;
		AlarmOutput k;
		Indicator statusLED;

		BaseInterface ch;

		ltuIdentification = (LtuIdentification) this
				.create(Context2.LTU_IDENTIFICATION);
		k = (AlarmOutput) create(Context2.ALARM_OUTPUT);
		statusLED = (Indicator) create(Context2.AGGREGATE_INDICATOR);

		ch = new LtuConfiguration(settings, k, ltuIdentification,
				statusLED);

		return ch;
	}

	private BaseInterface createLtuIdentification(final Context settings) {
		LtuIdentification ltuIdentification;
		IdentificationUpdater ltuVoltageModule;

		ltuIdentification = new LtuIdentification(settings);
		ltuVoltageModule = new IdentificationUpdater(settings.getName(), lifecycle, commandSpec,
				ltuIdentification, !model.isExtended());
		ltuIdentification.attach(ltuVoltageModule);

		return ltuIdentification;
	}

	private BaseInterface createCommonEquipment(final Context settings) {
		NodeCommonEquipment nodeCommonEquipmentSlot;
		SectionCommonEquipment sectionCommonEquipmentSlot;
		RegeneratorCommonEquipment regeneratorCommonEquipmentSlot;
		RouteTable regeneratorEquipment;

		nodeCommonEquipmentSlot = (NodeCommonEquipment) createForRole(
				Context2.NODE_COMMON_EQUIPMENT,
				NetworkRole.PRIMARY);

		sectionCommonEquipmentSlot = (SectionCommonEquipment) createForRole(
				Context2.SECTION_COMMON_EQUIPMENT,
				NetworkRole.PRIMARY);

		regeneratorCommonEquipmentSlot = (RegeneratorCommonEquipment) createForRole(
				Context2.REGENERATOR_COMMON_EQUIPMENT,
				NetworkRole.PRIMARY);

		// LTU_IDENTIFICATION is read here as a RouteTable, so the object create returns for it
		// must implement that type.
		regeneratorEquipment = (RouteTable) create(Context2.LTU_IDENTIFICATION);

		final CommonEquipment ce = new CommonEquipment(settings, this.model.getInventory(),
				nodeCommonEquipmentSlot, sectionCommonEquipmentSlot,
				regeneratorCommonEquipmentSlot, regeneratorEquipment);
		return ce;
	}

	private BaseInterface createSystemId(final Context settings) {
		LineBoard nodeLineBoardSlot;
		HubBoardData hubBoard;

		SystemId k;

		nodeLineBoardSlot = (LineBoard) create(Context2.LINE_BOARD_DATA);
		hubBoard = (HubBoardData) create(Context2.HUB_BOARD_DATA);
		k = new SystemId(nodeLineBoardSlot, hubBoard,
				settings);

		return k;
	}

	private BaseInterface createLineBoardData(final Context settings) {
		LineBoardUpdater p;

		LineBoardData nodeLineBoardData;
		LineBoardSensor virtualPort;

		virtualPort = new LineBoardSensor(lifecycle, commandSpec, node, settings);
		// Board sensors refresh at 5000, a longer interval than the 4000 used for indicators and
		// alarms.
		virtualPort.setRefreshInterval(5000);
		virtualPort
				.setName(new StringBuffer().append(settings.getName()).append("Sensor")
						.toString());

		nodeLineBoardData = new LineBoardData(node, virtualPort, settings);

		p = new LineBoardUpdater(settings.getName(), lifecycle, commandSpec, nodeLineBoardData);
		nodeLineBoardData.attach(p);

		return nodeLineBoardData;
	}

	private BaseInterface createHubBoardData(final Context settings) {
		HubBoardUpdater hubBoardDataLink;

		HubBoardData hubBoardData;
		HubBoardSensor virtualPort;

		virtualPort = new HubBoardSensor(lifecycle, commandSpec, node, settings);
		virtualPort.setRefreshInterval(5000);
		virtualPort
				.setName(new StringBuffer().append(settings.getName()).append("Sensor")
						.toString());

		hubBoardData = new HubBoardData(node, virtualPort, settings);

		hubBoardDataLink = new HubBoardUpdater(settings.getName(), lifecycle, commandSpec,
				hubBoardData);

		hubBoardData.attach(hubBoardDataLink);
		return hubBoardData;
	}

	private BaseInterface createMultibandTypeField(final Context settings) {
		LtuConfiguration ltuConfiguration;
		WaveLength multibandTypeField;
		ValidityChecker multibandTypeFieldSlot;

		final MultibandTypeField k;

		ltuConfiguration = (LtuConfiguration) this
				.create(Context2.LTU_CONFIGURATION);

		multibandTypeField = (WaveLength) this
				.create(Context2.WAVE_LENGTH);

		multibandTypeFieldSlot = (ValidityChecker) create(Context2.VALIDITY_CHECKER);

		k = new MultibandTypeField(settings, ltuConfiguration, multibandTypeField, multibandTypeFieldSlot);

		// This updater is given isExtended directly, whereas IdentificationUpdater gets its
		// negation.
		k.attach(new ModeUpdater(settings.getName(), lifecycle, commandSpec, model.isExtended(), k));

		return k;
	}

	private BaseInterface createCardInfo(final Context settings) {
		CardInfo k;

		k = new CardInfo(settings);
		k.attach(new StatusUpdater(settings.getName(), lifecycle, commandSpec, k));

		return k;
	}

	private BaseInterface createAtpcValue(final Context settings) {
		AtpcValue atpcfActual;

		atpcfActual = new AtpcValue(settings, settings(), commandSpec);

		// 1500 is the shortest refresh interval in this factory.
		atpcfActual.setRefreshInterval(1500);

		return atpcfActual;
	}

	private BaseInterface createHistoryPair(final Context settings) {
		Titled p;
		Titled socp;

		p = (Titled) create(Context2.QUARTER_HOUR_AUDIT);
		socp = (Titled) create(Context2.DAILY_AUDIT);
		// This must come after create. Both audits were built with resolveRelation(), and these
		// calls override it to NONE for the pair.
		p.setRelation(Relation.NONE);
		socp.setRelation(Relation.NONE);

		return new HistoryPair(p, socp, settings, false);
	}

	private BaseInterface createQuarterHourAudit(final Context settings) {
		ThresholdAudit threshold15minRangeAlarmAudit;

		QuarterHourHistory q;
		ActionPanel hourlyHistoryLastChangeIndex;

		ThresholdTrigger hourlyAlarmThresholdRangeUpTrigger;

		AlarmThresholds hourlyAlarmThresholdValues;
		DateAndTimeValueInterface historyActiveEntriesCount;

		// Each audit requests its own DATE_AND_TIME, ALARM_THRESHOLDS and THRESHOLD_TRIGGER for
		// the PRIMARY role.
		historyActiveEntriesCount = (DateAndTimeValueInterface) this.createForRole(
				Context2.DATE_AND_TIME,
				NetworkRole.PRIMARY);

		hourlyHistoryLastChangeIndex = new ActionPanel(settings, settings(),
				commandSpec, new ValueSpec("QHour G826 Last Change Index",
						SensorCodes.QHOUR_LAST_CHANGE_INDEX, new IntValue(0)));

		q = new QuarterHourHistory(settings, this.lifecycle, commandSpec,
				historyActiveEntriesCount, hourlyHistoryLastChangeIndex);

		hourlyAlarmThresholdValues = (AlarmThresholds) createForRole(Context2.ALARM_THRESHOLDS,
				NetworkRole.PRIMARY);

		hourlyAlarmThresholdRangeUpTrigger = (ThresholdTrigger) this
				.createForRole(
						Context2.THRESHOLD_TRIGGER,
						NetworkRole.PRIMARY);

		// One week of quarter-hour entries.
		final int entryCount = 24 * 4 * 7;
		// 24 * 4 * 7 = 672 entries.
		threshold15minRangeAlarmAudit = new ThresholdAudit(settings, q, entryCount,
				hourlyAlarmThresholdValues, hourlyAlarmThresholdRangeUpTrigger, this
						.resolveRelation());

		return threshold15minRangeAlarmAudit;
	}

	private BaseInterface createDailyAudit(final Context settings) {
		ActionPanel dailyHistoryLastChangeIndex;

		ThresholdAudit threshold24hourAlarmAudit;
		DailyHistory q;

		final ThresholdTrigger trigger;
		AlarmThresholds alarmThresholds;
		DateAndTimeValueInterface historyActiveEntriesCount;

		historyActiveEntriesCount = (DateAndTimeValueInterface) this.createForRole(
				Context2.DATE_AND_TIME,
				NetworkRole.PRIMARY);

		dailyHistoryLastChangeIndex = new ActionPanel(settings, settings(),
				commandSpec, new ValueSpec("Daily G826 Last Change Index",
						SensorCodes.DAILY_LAST_CHANGE_INDEX, new IntValue(0)));

		q = new DailyHistory(settings, this.lifecycle, commandSpec,
				historyActiveEntriesCount, dailyHistoryLastChangeIndex);

		alarmThresholds = (AlarmThresholds) this.createForRole(Context2.ALARM_THRESHOLDS,
				NetworkRole.PRIMARY);

		trigger = (ThresholdTrigger) this
				.createForRole(
						Context2.THRESHOLD_TRIGGER,
						NetworkRole.PRIMARY);

		// Keeps 30 entries, against 672 for the quarter-hour audit.
		threshold24hourAlarmAudit = new ThresholdAudit(settings, q, 30,
				alarmThresholds, trigger, resolveRelation());

		return threshold24hourAlarmAudit;
	}

	/**
	 * Returns NONE when the node context is not shared, SELF when this node is the active one, and
	 * OTHER when another node is. getContext must return a NodeContext, or the cast throws.
	 */
	private Relation resolveRelation() {
		final NodeContext configurationContext;
		Node2 controller;

		Relation ng;

		controller = node;

		configurationContext = ((NodeContext) (controller
				.getContext()));

		if (!configurationContext
				.isShared()) {
			ng = Relation.NONE;
		} else if (configurationContext
				.getActiveNode().equals(
						controller)) {
			ng = Relation.SELF;
		} else {
			ng = Relation.OTHER;
		}

		return ng;

	}

	private BaseInterface createValidityChecker(final Context settings) {
		TypeField typeField;

		typeField = (TypeField) createForRole(Context2.TYPE_FIELD, NetworkRole.PRIMARY);

		return new ValidityChecker(node.getConfiguration(), typeField, settings);
	}

	private BaseInterface createUnit(final Context settings) {
		View s;
		Naming nm;
		RemoteUnit s2;
		Unit udc;

		Configuration cc;

		s = (View) create(Context2.COMPOSITE_VIEW);
		nm = (Naming) create(Context2.NAMING);
		s2 = (RemoteUnit) createForRole(Context2.REMOTE_UNIT, NetworkRole.PRIMARY);
		cc = node.getConfiguration();

		// Standard and extended units take identical arguments; only the class differs.
		if (model.isExtended()) {
			udc = new ExtendedUnit(settings.getName(), s, nm, s2, cc, node, settings);
		} else {
			udc = new StandardUnit(settings.getName(), s, nm, s2, cc, node, settings);
		}

		return udc;

	}

	private BaseInterface createBoardPanel(final Context settings) {
		BoardConfigurationUpdater hubBoardConfigurationLink;

		BoardPanel hubBoardPanel;
		BoardPanelSensor hubBoard;

		hubBoard = new BoardPanelSensor(node, lifecycle, commandSpec, settings);
		hubBoard.setRefreshInterval(5000);
		hubBoard
				.setName(new StringBuffer().append(settings.getName()).append("Sensor")
						.toString());

		hubBoardPanel = new BoardPanel(node, hubBoard, settings);
		hubBoardConfigurationLink = new BoardConfigurationUpdater(settings.getName(), lifecycle,
				commandSpec, hubBoardPanel);

		hubBoardPanel.attach(hubBoardConfigurationLink);

		return hubBoardPanel;
	}

	private BaseInterface createEsonBoardStatus(final Context settings) {
		SystemId systemIdSlot;
		BoardPanel hubBoard;
		AssetId assetIdSlot;
		Partner hubEsonBoard;

		systemIdSlot = (SystemId) this.create(Context2.SYSTEM_ID);
		hubBoard = (BoardPanel) this
				.create(Context2.BOARD_PANEL);
		assetIdSlot = (AssetId) this.create(Context2.CARD_INFO);
		hubEsonBoard = (Partner) createForRole(Context2.PARTNER,
				NetworkRole.PRIMARY);

		return new EsonBoardStatus(settings, systemIdSlot, hubBoard, assetIdSlot,
				node, hubEsonBoard, node);
	}

	private BaseInterface createFormModel(final Context settings) {
		ValidityChecker multibandTypeFieldSlot;
		MultibandTypeField multibandTypeField;

		FormUpdater physicalLayerLink;
		FormModel multibandType;

		multibandTypeFieldSlot = (ValidityChecker) create(Context2.VALIDITY_CHECKER);
		multibandTypeField = (MultibandTypeField) this.create(Context2.MULTIBAND_TYPE_FIELD);

		multibandType = new FormModel(settings, multibandTypeFieldSlot,
				multibandTypeField);
		physicalLayerLink = new FormUpdater(settings.getName(), lifecycle, commandSpec,
				multibandType);
		multibandType.attach(physicalLayerLink);

		return multibandType;
	}


	private BaseInterface createWaveLength(final Context settings) {

		ValidityChecker manager;
		WaveLength waveLength;

		manager = (ValidityChecker) create(Context2.VALIDITY_CHECKER);

		waveLength = new WaveLength(settings, manager);
		waveLength.attach(new WaveLengthUpdater(settings.getName(), lifecycle, commandSpec, waveLength));

		return waveLength;
	}

}
