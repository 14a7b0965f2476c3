/*
 * Builds the object for a requested key: dispatch compares the key against Context2 and Keys
 * constants by identity and hands off to a private creator, leaving any other key to the inherited
 * create. Creators obtain their dependencies by requesting other keys through sendDefault, or
 * through sendWith with a NetworkRole, and cast the results to the types they need. Most then
 * register an updater or listener built from the object's name, the inherited context and config,
 * and the object itself. The isExtended() result at creation time selects variants in four
 * creators, and reporter supplies card type, position and node identity.
 */
package unnamed;

import wmt.common.framework.EventOID;
import wmt.common.sensormodels.DateAndTimeValueInterface;

/**
 * Builds sensors for Context2 keys. Each creator first obtains its parts through sendDefault or
 * sendWith, then builds the object, then attaches an updater that holds a reference back to
 * it. That reference is why attach always follows construction.
 */
public final class SensorFactory extends ComponentFactory3 {

	/**
	 * Passes every collaborator unchanged to ComponentFactory3; this class declares no fields of
	 * its own.
	 */
	public SensorFactory(final Coupling lifecycle, final ProcessContext controllerModel,
			final Bus commandSpec, final NodeSource theSettings,
			final Selectable controller, final ProtectionListener badConfigReport) {
		super(lifecycle, controllerModel, commandSpec, theSettings, controller, badConfigReport);
	}

	/**
	 * Each key is tested with == against one constant at a time, in order, so only the exact
	 * constant instances listed below match; the helper variable is used only by the two ATPC
	 * branches.
	 */
	public final ChangeListener4 dispatch (final Keys key, final Context settings) {
		AtpcFadeMarginHelper dialogHelper;

		ChangeListener4 sensor;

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
			// ATPC_FADE_MARGIN and FORWARD_POWER share createAtpcValue and differ only in the name
			// given to the AtpcFadeMarginHelper, which is passed in place of the plain settings.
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
			// The aggregate and plain indicators share one creator and are told apart by the
			// boolean: true here, false for INDICATOR.
			sensor = this.createIndicator(settings, true);
		} else if (key == Context2.INDICATOR) {
			sensor = this.createIndicator(settings, false);
		} else if (key == Context2.MODEM_PROFILE_CATEGORY) {
			// The modem profile category is built by buildResponse, which itself asks for the
			// INDICATOR key.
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
		} else if (key == Keys.RADIO_IF_LOOPBACK || key == Keys.RADIO_DIGITAL_LOOPBACK || key == Keys.RADIO_TX_MUTE) {
			// One timer class serves all three radio keys, and the nested conditional picks its
			// attribute: RADIO_IF_LOOPBACK maps to the IF attribute, RADIO_DIGITAL_LOOPBACK to the
			// digital one, and RADIO_TX_MUTE, the only key left, to RADIO_TX_MUTE_TIMER.
			sensor = new RadioDiagnosticTimer(settings, getStatus(), reporter, key == Keys.RADIO_IF_LOOPBACK
					? Attributes.RADIO_IF_LOOPBACK : key == Keys.RADIO_DIGITAL_LOOPBACK
					? Attributes.RADIO_DIGITAL_LOOPBACK : Attributes.RADIO_TX_MUTE_TIMER);
		} else if (key == Keys.XPIC_STATE) {
			// The XPIC pairing is built directly from the status and config with no listener
			// attached; createRadioControls reads it back as an XpicState.
			sensor = new XpicPairing(settings, getStatus(), config);
		} else if (key == Keys.RADIO_CONTROLS) {
			sensor = this.createRadioControls(settings);
		} else {
			// Any key not matched above goes unchanged to the inherited create.
			sensor = this.create(key, settings);
		}

		return sensor;
	}

	/**
	 * The radio's loopback and Tx mute controls: the IF and digital loopbacks side by side, the Tx
	 * mute, each a view over its control's timer, and the XPIC pairing that the IF loopback warns of.
	 */
	private BaseInterface createRadioControls(final Context settings) {
		// Each cast holds only if the key yields a RadioDiagnosticTimer, which is what dispatch
		// builds for these three keys; each timer then makes its own view over these settings.
		final SlotView ifLoopback = ((RadioDiagnosticTimer) sendDefault(Keys.RADIO_IF_LOOPBACK)).createView(settings);
		final SlotView digitalLoopback = ((RadioDiagnosticTimer) sendDefault(Keys.RADIO_DIGITAL_LOOPBACK)).createView(settings);
		final SlotView txMute = ((RadioDiagnosticTimer) sendDefault(Keys.RADIO_TX_MUTE)).createView(settings);
		// The digital loopback view is the first panel argument and the IF view the second;
		// reporter fills two argument positions of the table panel.
		return new TablePanel(settings, new DualComponentPanel(digitalLoopback, ifLoopback, settings), txMute,
				(XpicState) sendDefault(Keys.XPIC_STATE), reporter,
				(ComponentModel) sendWith(Keys.COMPONENT_MODEL, NetworkRole.TERMINAL), reporter);
	}

	/**
	 * Builds the modem profile category over whatever INDICATOR yields, which dispatch makes
	 * non-aggregate, and gives it the same interval value, 4000, as the indicators.
	 */
	private BaseInterface buildResponse(final Context settings) {

		final ModemProfiles rated5Avg;

		rated5Avg = (ModemProfiles) sendDefault(Context2.INDICATOR);

		final ModemProfileCategory rated5MinAveragePowerSlot = new ModemProfileCategory(settings,
				getStatus(), config, rated5Avg);
		rated5MinAveragePowerSlot.setInterval(4000);
		return rated5MinAveragePowerSlot;
	}

	/**
	 * The aggregate flag reaches the sensor twice, through the constructor and again through
	 * setAggregateValue after the interval is set, and both times it has the same value.
	 */
	private BaseInterface createIndicator(final Context settings, final boolean aggregateValue) {
		final ModemProfiles actual;

		actual = new ModemProfiles(settings, getStatus(), config, aggregateValue);
		actual.setInterval(4000);
		actual.setAggregateValue(aggregateValue);

		return actual;
	}

	/**
	 * The viewer is built from the validity checker and form model first, because the BindingGroup
	 * listener reads viewer.links from the finished object.
	 */
	private BaseInterface createViewer(final Context settings) {
		ValidityChecker multibandTypeFieldSlot;
		FormModel phyStatusSlot;
		Viewer viewer;

		multibandTypeFieldSlot = (ValidityChecker) sendDefault(Context2.VALIDITY_CHECKER);
		phyStatusSlot = (FormModel) this.sendDefault(Context2.FORM_MODEL);

		viewer = new Viewer(settings, multibandTypeFieldSlot, phyStatusSlot);
		viewer.addListener(new BindingGroup(settings.getName(), context, config, viewer.links));
		return viewer;
	}

	/**
	 * DynamicAlarmSetup receives the card type that reporter gives at this moment, together with
	 * the view it is then registered on.
	 */
	private BaseInterface createCompositeView(final Context settings) {
		CompositeView view;

		view = new CompositeView(settings, reporter);

		DynamicAlarmSetup p = new DynamicAlarmSetup(settings.getName(), this.context, config,
				reporter.getCardType(), view);
		view.addListener(p);
		return view;
	}

	private BaseInterface createEventAlarmSensor(final Context settings) {
		EventOID linkDownAlarm;
		// Extended models watch a different event OID. The choice follows isExtended() at
		// creation time.
		linkDownAlarm = (isExtended() ? new EventOID("7.4.1.3") :
				new EventOID("7.3.1.3"));

		final RemotePeripheral lastAllPortSessionInteractionSet;

		// This is the only request here for the SECONDARY role; every other sendWith asks for
		// PRIMARY or TERMINAL.
		lastAllPortSessionInteractionSet = (RemotePeripheral) sendWith(
				Context2.UNIT,
				NetworkRole.SECONDARY);

		// The sensor combines the SECONDARY unit with the OID chosen above, takes the settings
		// name as its own name, and gets the interval value 4000 used by the indicator sensors.
		EventAlarmSensor allPortLinkDownAlarm = new EventAlarmSensor(settings, getStatus(), config,
				lastAllPortSessionInteractionSet, linkDownAlarm);

		allPortLinkDownAlarm.setInterval(4000);
		allPortLinkDownAlarm.setName(settings.getName());
		return allPortLinkDownAlarm;
	}

	/**
	 * The alarm section reads the LTU configuration and the reporter's current card type; no
	 * updater is attached to it.
	 */
	private BaseInterface createAlarmSection(final Context settings) {
		BaseInterface asoAlmSctn;

		final LtuConfiguration ltuConfiguration;
		final CardType cardType;

		ltuConfiguration = (LtuConfiguration) sendDefault(Context2.LTU_CONFIGURATION);
		cardType = reporter.getCardType();

		asoAlmSctn = new AlarmSection(
				ltuConfiguration, cardType, settings);

		return asoAlmSctn;
	}

	/**
	 * Gathers four dependencies before construction: system id, card info as an AssetId, board
	 * panel and the PRIMARY partner; createDescriptor is called once per build.
	 */
	private BaseInterface createEsonBoardData(final Context settings) {
		EsonBoardData hubEsonBoardData;

		SystemId systemIdSlot;
		AssetId assetIdSlot;
		BoardPanel hubBoard;
		Partner hubEsonBoard;

		systemIdSlot = (SystemId) sendDefault(Context2.SYSTEM_ID);
		// Whatever CARD_INFO yields must be an AssetId for this cast to pass;
		// createEsonBoardStatus makes the same cast.
		assetIdSlot = (AssetId) sendDefault(Context2.CARD_INFO);
		hubBoard = (BoardPanel) sendDefault(Context2.BOARD_PANEL);
		hubEsonBoard = (Partner) this.sendWith(
				Context2.PARTNER,
				NetworkRole.PRIMARY);

		hubEsonBoardData = new EsonBoardData(settings, systemIdSlot, assetIdSlot, hubBoard,
				hubEsonBoard, reporter, createDescriptor());

		return hubEsonBoardData;
	}

	/**
	 * The section configuration depends on TIM_MODE, whose creator here also asks for
	 * VALIDITY_CHECKER, so the checker may be asked for twice within one build.
	 */
	private BaseInterface createSectionConfiguration(final Context settings) {
		SectionTimMode sectionTimModePanelSlot;
		ValidityChecker multibandTypeFieldSlot;

		SectionConfiguration w;
		WaveLengthSource g;

		sectionTimModePanelSlot = (SectionTimMode) this.sendDefault(Context2.TIM_MODE);
		multibandTypeFieldSlot = (ValidityChecker) sendDefault(Context2.VALIDITY_CHECKER);
		// WAVE_LENGTH is cast to WaveLengthSource here but to WaveLength in
		// createMultibandTypeField, so the object behind that key must satisfy both types.
		g = (WaveLengthSource) sendDefault(Context2.WAVE_LENGTH);

		w = new SectionConfiguration(
				sectionTimModePanelSlot, multibandTypeFieldSlot, g, settings);
		w.attach(new ChannelMessageModel(settings.getName(), context, config, w));

		return w;
	}

	/**
	 * Whatever TIM_MODE yields is cast to SectionTimMode by createSectionConfiguration, so this
	 * SectionTimModeSensor must remain one; its RangeSetting listener is added after construction.
	 */
	private BaseInterface createTimMode(final Context settings) {
		SectionTimModeSensor x;

		ValidityChecker s;

		s = (ValidityChecker) sendDefault(Context2.VALIDITY_CHECKER);

		x = new SectionTimModeSensor(s, settings);
		x.addListener(new RangeSetting(settings.getName(), context,
				config, x));
		return x;
	}

	/**
	 * It has the same two dependencies as createBand; the ComponentSelector is added with attach
	 * rather than addListener, as in createSectionConfiguration and createLtuSection.
	 */
	private BaseInterface createServerSignal(final Context settings) {
		ServerSignal p;

		ValidityChecker s;
		WaveLengthSource g;

		s = (ValidityChecker) sendDefault(Context2.VALIDITY_CHECKER);
		g = (WaveLengthSource) sendDefault(Context2.WAVE_LENGTH);

		p = new ServerSignal(settings, s, g);
		p.attach(new ComponentSelector(settings.getName(), context, config, p));
		return p;
	}

	/**
	 * Requests five other keys; the SERVER_SIGNAL and SECTION_CONFIGURATION creators here ask for
	 * VALIDITY_CHECKER and WAVE_LENGTH again, so one section build may reach those keys several
	 * times.
	 */
	private BaseInterface createLtuSection(final Context settings) {
		ServerSignal sectionServerSignalSlot;
		SectionConfiguration sectionLtuConfigurationSlot;

		ValidityChecker multibandTypeFieldSlot;
		LtuConfiguration ltuConfiguration;
		Band cfgEntityById;

		LtuSection cmp;

		sectionServerSignalSlot = (ServerSignal) this.sendDefault(Context2.SERVER_SIGNAL);
		sectionLtuConfigurationSlot = (SectionConfiguration) sendDefault(Context2.SECTION_CONFIGURATION);
		multibandTypeFieldSlot = (ValidityChecker) sendDefault(Context2.VALIDITY_CHECKER);
		ltuConfiguration = (LtuConfiguration) sendDefault(Context2.LTU_CONFIGURATION);
		cfgEntityById = (Band) sendDefault(Context2.BAND);

		// The constructor takes the section configuration fifth, after the LTU configuration, not
		// in the order the parts were fetched.
		cmp = new LtuSection(settings, sectionServerSignalSlot, multibandTypeFieldSlot,
				ltuConfiguration, sectionLtuConfigurationSlot, cfgEntityById);

		cmp.attach(new FrequencyCalibrationTask(settings.getName(), context,
				config, cmp));

		return cmp;
	}

	/**
	 * Band access combines the validity checker and the wave length source; OduBandSetting is
	 * registered as its listener under the settings name.
	 */
	private BaseInterface createBand(final Context c) {

		ValidityChecker manager;
		WaveLengthSource configurationManager;

		manager = (ValidityChecker) sendDefault(Context2.VALIDITY_CHECKER);
		configurationManager = (WaveLengthSource) sendDefault(Context2.WAVE_LENGTH);

		BandAccess newShelf = new BandAccess(c, manager, configurationManager);
		newShelf.addListener(new OduBandSetting(c.getName(), context, config, newShelf));

		return newShelf;
	}

	/**
	 * The view is built from the LTU configuration alone and gets no listener.
	 */
	private BaseInterface createConfigurationView(final Context settings) {
		LtuConfiguration ltuConfiguration;

		final ConfigurationView w;

		ltuConfiguration = (LtuConfiguration) sendDefault(Context2.LTU_CONFIGURATION);

		w = new ConfigurationView(ltuConfiguration, settings);
		return w;
	}

	private BaseInterface createAlarmOutput(final Context settings) {
		AlarmOutput p;

		AlarmOutputPort alarmOutputPort;

		alarmOutputPort = (AlarmOutputPort) sendWith(Context2.ALARM_OUTPUT_PORT,
				NetworkRole.PRIMARY);

		p = new AlarmOutput(settings, alarmOutputPort);

		// As in createViewer, a BindingGroup is given the object's links field, read after
		// construction, and is registered as its listener.
		p.addListener(new BindingGroup(settings.getName(), this.context, this.config, p.links));
		return p;
	}

	private BaseInterface createLtuConfiguration(final Context settings) {
		LtuIdentification ltuIdentification;

		LtuConfiguration ch;

		// Whatever LTU_IDENTIFICATION yields is cast to LtuIdentification here but to RouteTable
		// in createCommonEquipment, so it must be both.
		ltuIdentification = (LtuIdentification) this
				.sendDefault(Context2.LTU_IDENTIFICATION);

		ch = new LtuConfiguration(settings, ltuIdentification,
				(ValidityChecker) sendDefault(Context2.VALIDITY_CHECKER));
		ch.addListener(new ModemSettingsMessage(settings.getName(), context, config, ch));

		return ch;
	}

	private BaseInterface createLtuIdentification(final Context settings) {
		LtuIdentification ltuIdentification;
		IdentificationUpdater ltuVoltageModule;

		ltuIdentification = new LtuIdentification(settings);
		// The updater receives the negated isExtended() result, so it gets true for non-extended
		// models, whereas ModeUpdater in createMultibandTypeField receives the value unnegated.
		ltuVoltageModule = new IdentificationUpdater(settings.getName(), context, config,
				ltuIdentification, !isExtended());
		ltuIdentification.addListener(ltuVoltageModule);

		return ltuIdentification;
	}

	private BaseInterface createCommonEquipment(final Context settings) {
		NodeCommonEquipment nodeCommonEquipmentSlot;
		SectionCommonEquipment sectionCommonEquipmentSlot;
		RegeneratorCommonEquipment regeneratorCommonEquipmentSlot;
		RouteTable regeneratorEquipment;

		// The three equipment parts all come from the PRIMARY role; the configuration model passed
		// inline comes from TERMINAL.
		nodeCommonEquipmentSlot = (NodeCommonEquipment) sendWith(
				Context2.NODE_COMMON_EQUIPMENT,
				NetworkRole.PRIMARY);

		sectionCommonEquipmentSlot = (SectionCommonEquipment) sendWith(
				Context2.SECTION_COMMON_EQUIPMENT,
				NetworkRole.PRIMARY);

		regeneratorCommonEquipmentSlot = (RegeneratorCommonEquipment) sendWith(
				Context2.REGENERATOR_COMMON_EQUIPMENT,
				NetworkRole.PRIMARY);

		regeneratorEquipment = (RouteTable) sendDefault(Context2.LTU_IDENTIFICATION);

		return new CommonEquipment(settings,
				(PortStatusModel) sendWith(Context2.CONFIGURATION_MODEL, NetworkRole.TERMINAL),
				nodeCommonEquipmentSlot, sectionCommonEquipmentSlot,
				regeneratorCommonEquipmentSlot, regeneratorEquipment);
	}

	private BaseInterface createSystemId(final Context settings) {
		LineBoardData nodeLineBoardSlot;
		HubBoardData hubBoard;

		SystemId k;

		// The system id combines line and hub board data, and this class creates each of them with
		// its own board sensor.
		nodeLineBoardSlot = (LineBoardData) sendDefault(Context2.LINE_BOARD_DATA);
		hubBoard = (HubBoardData) sendDefault(Context2.HUB_BOARD_DATA);
		k = new SystemId(nodeLineBoardSlot, hubBoard,
				settings);

		return k;
	}

	private BaseInterface createLineBoardData(final Context settings) {
		LineBoardUpdater p;

		LineBoardData nodeLineBoardData;
		LineBoardSensor virtualPort;

		// The order is sensor, then data wrapper, then updater: the data object wraps the sensor
		// and the updater wraps the data object. The interval is 5000, and a settings name of
		// Line1 would name the sensor Line1Sensor.
		virtualPort = new LineBoardSensor(context, config, reporter, settings);
		virtualPort.setInterval(5000);
		virtualPort
				.setName(new StringBuffer().append(settings.getName()).append("Sensor")
						.toString());

		nodeLineBoardData = new LineBoardData(reporter, virtualPort, settings);

		p = new LineBoardUpdater(settings.getName(), context, config, nodeLineBoardData);
		nodeLineBoardData.addListener(p);

		return nodeLineBoardData;
	}

	private BaseInterface createHubBoardData(final Context settings) {
		HubBoardUpdater hubBoardDataLink;

		HubBoardData hubBoardData;
		HubBoardSensor virtualPort;

		// Same steps, same 5000 interval and same Sensor name suffix as createLineBoardData, with
		// the hub sensor and HubBoardUpdater.
		virtualPort = new HubBoardSensor(context, config, reporter, settings);
		virtualPort.setInterval(5000);
		virtualPort
				.setName(new StringBuffer().append(settings.getName()).append("Sensor")
						.toString());

		hubBoardData = new HubBoardData(reporter, virtualPort, settings);

		hubBoardDataLink = new HubBoardUpdater(settings.getName(), context, config,
				hubBoardData);

		hubBoardData.addListener(hubBoardDataLink);
		return hubBoardData;
	}

	private BaseInterface createMultibandTypeField(final Context settings) {
		LtuConfiguration ltuConfiguration;
		WaveLength multibandTypeField;
		ValidityChecker multibandTypeFieldSlot;

		final MultibandTypeField k;

		// Fetches the LTU configuration, wave length and validity checker in that order;
		// ModeUpdater receives isExtended() as it reads at this moment.
		ltuConfiguration = (LtuConfiguration) this
				.sendDefault(Context2.LTU_CONFIGURATION);

		multibandTypeField = (WaveLength) this
				.sendDefault(Context2.WAVE_LENGTH);

		multibandTypeFieldSlot = (ValidityChecker) sendDefault(Context2.VALIDITY_CHECKER);

		k = new MultibandTypeField(settings, ltuConfiguration, multibandTypeField, multibandTypeFieldSlot);

		k.addListener(new ModeUpdater(settings.getName(), context, config, isExtended(), k));

		return k;
	}

	private BaseInterface createCardInfo(final Context settings) {
		CardInfo k;

		k = new CardInfo(settings);
		// Card info needs only the settings; its StatusUpdater is registered after construction.
		k.addListener(new StatusUpdater(settings.getName(), context, config, k));

		return k;
	}

	private BaseInterface createAtpcValue(final Context settings) {
		AtpcValue atpcfActual;

		// The settings here may be the AtpcFadeMarginHelper built in dispatch; 1500 is the
		// smallest interval value this class sets.
		atpcfActual = new AtpcValue(settings, getStatus(), config);

		atpcfActual.setInterval(1500);

		return atpcfActual;
	}

	private BaseInterface createHistoryPair(final Context settings) {
		ThresholdAudit p;
		ThresholdAudit socp;

		// Both audits are set to Relation.NONE, replacing the relation each received from
		// resolveRelation when it was built.
		p = (ThresholdAudit) sendDefault(Context2.QUARTER_HOUR_AUDIT);
		socp = (ThresholdAudit) sendDefault(Context2.DAILY_AUDIT);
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

		// This creator and createDailyAudit both ask for DATE_AND_TIME as TERMINAL and for
		// thresholds and trigger as PRIMARY; they differ in the history class, the
		// last-change-index spec and the entry count.
		historyActiveEntriesCount = (DateAndTimeValueInterface) this.sendWith(
				Context2.DATE_AND_TIME,
				NetworkRole.TERMINAL);

		// The last-change index starts at IntValue 0 under its own sensor code.
		hourlyHistoryLastChangeIndex = new ActionPanel(settings, getStatus(),
				config, new ValueSpec("QHour G826 Last Change Index",
						SensorCodes.QHOUR_LAST_CHANGE_INDEX, new IntValue(0)));

		q = new QuarterHourHistory(settings, this.context, config,
				historyActiveEntriesCount, hourlyHistoryLastChangeIndex);

		hourlyAlarmThresholdValues = (AlarmThresholds) sendWith(Context2.ALARM_THRESHOLDS,
				NetworkRole.PRIMARY);

		hourlyAlarmThresholdRangeUpTrigger = (ThresholdTrigger) this
				.sendWith(
						Context2.THRESHOLD_TRIGGER,
						NetworkRole.PRIMARY);

		// One week of quarter-hour entries.
		final int entryCount = 24 * 4 * 7;
		// entryCount is 24 * 4 * 7 = 672, against 30 for the daily audit; the relation is computed
		// by resolveRelation at build time.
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

		historyActiveEntriesCount = (DateAndTimeValueInterface) this.sendWith(
				Context2.DATE_AND_TIME,
				NetworkRole.TERMINAL);

		dailyHistoryLastChangeIndex = new ActionPanel(settings, getStatus(),
				config, new ValueSpec("Daily G826 Last Change Index",
						SensorCodes.DAILY_LAST_CHANGE_INDEX, new IntValue(0)));

		q = new DailyHistory(settings, this.context, config,
				historyActiveEntriesCount, dailyHistoryLastChangeIndex);

		alarmThresholds = (AlarmThresholds) this.sendWith(Context2.ALARM_THRESHOLDS,
				NetworkRole.PRIMARY);

		trigger = (ThresholdTrigger) this
				.sendWith(
						Context2.THRESHOLD_TRIGGER,
						NetworkRole.PRIMARY);

		threshold24hourAlarmAudit = new ThresholdAudit(settings, q, 30,
				alarmThresholds, trigger, resolveRelation());

		return threshold24hourAlarmAudit;
	}

	/**
	 * Returns NONE when the node context is not shared, SELF when this node is the active one, and
	 * OTHER when another node is.
	 */
	private Relation resolveRelation() {
		final NodeContext configurationContext;
		Selectable controller;

		Relation ng;

		controller = reporter;

		// A new NodeContext is built from reporter on every call, so the result reflects the node
		// state at that moment.
		configurationContext = new NodeContext(controller);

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
		PortStatusModel typeField;

		// The checker combines the reporter's position with the TERMINAL configuration model; many
		// creators here fetch it as VALIDITY_CHECKER.
		typeField = (PortStatusModel) sendWith(Context2.CONFIGURATION_MODEL, NetworkRole.TERMINAL);

		return new ValidityChecker(reporter.getPosition(), typeField, settings);
	}

	private BaseInterface createUnit(final Context settings) {
		CompositeView s;
		Naming nm;
		RemoteUnit s2;
		UnitModel udc;

		ComponentIcon cc;

		s = (CompositeView) sendDefault(Context2.COMPOSITE_VIEW);
		nm = (Naming) sendDefault(Context2.NAMING);
		s2 = (RemoteUnit) sendWith(Context2.REMOTE_UNIT, NetworkRole.PRIMARY);
		cc = reporter.getPosition();

		// Both variants take the same seven arguments, and the isExtended() value at creation time
		// alone decides which one is built.
		if (isExtended()) {
			udc = new ExtendedUnit(settings.getName(), s, nm, s2, cc, reporter, settings);
		} else {
			udc = new StandardUnit(settings.getName(), s, nm, s2, cc, reporter, settings);
		}

		return udc;

	}

	private BaseInterface createBoardPanel(final Context settings) {
		BoardConfigurationUpdater hubBoardConfigurationLink;

		BoardPanel hubBoardPanel;
		BoardPanelSensor hubBoard;

		// Same sensor, panel and updater steps and the same 5000 interval as the board data
		// creators, but this sensor takes reporter as its first argument.
		hubBoard = new BoardPanelSensor(reporter, context, config, settings);
		hubBoard.setInterval(5000);
		hubBoard
				.setName(new StringBuffer().append(settings.getName()).append("Sensor")
						.toString());

		hubBoardPanel = new BoardPanel(reporter, hubBoard, settings);
		hubBoardConfigurationLink = new BoardConfigurationUpdater(settings.getName(), context,
				config, hubBoardPanel);

		hubBoardPanel.addListener(hubBoardConfigurationLink);

		return hubBoardPanel;
	}

	private BaseInterface createEsonBoardStatus(final Context settings) {
		SystemId systemIdSlot;
		BoardPanel hubBoard;
		AssetId assetIdSlot;
		Partner hubEsonBoard;

		systemIdSlot = (SystemId) this.sendDefault(Context2.SYSTEM_ID);
		hubBoard = (BoardPanel) this
				.sendDefault(Context2.BOARD_PANEL);
		assetIdSlot = (AssetId) this.sendDefault(Context2.CARD_INFO);
		hubEsonBoard = (Partner) sendWith(Context2.PARTNER,
				NetworkRole.PRIMARY);

		// reporter fills two argument positions; the dependencies are the same four keys as in
		// createEsonBoardData, fetched in a different order.
		return new EsonBoardStatus(settings, systemIdSlot, hubBoard, assetIdSlot,
				reporter, hubEsonBoard, reporter);
	}

	private BaseInterface createFormModel(final Context settings) {
		ValidityChecker multibandTypeFieldSlot;
		MultibandTypeField multibandTypeField;

		FormUpdater physicalLayerLink;
		FormModel multibandType;

		// The form model needs MULTIBAND_TYPE_FIELD, whose creator here asks for
		// LTU_CONFIGURATION, WAVE_LENGTH and VALIDITY_CHECKER, so building it may pull in that
		// whole chain.
		multibandTypeFieldSlot = (ValidityChecker) sendDefault(Context2.VALIDITY_CHECKER);
		multibandTypeField = (MultibandTypeField) this.sendDefault(Context2.MULTIBAND_TYPE_FIELD);

		multibandType = new FormModel(settings, multibandTypeFieldSlot,
				multibandTypeField);
		physicalLayerLink = new FormUpdater(settings.getName(), context, config,
				multibandType);
		multibandType.addListener(physicalLayerLink);

		return multibandType;
	}


	private BaseInterface createWaveLength(final Context settings) {

		ValidityChecker manager;
		WaveLength waveLength;

		// Wave length depends only on the validity checker; WaveLengthUpdater is registered after
		// construction.
		manager = (ValidityChecker) sendDefault(Context2.VALIDITY_CHECKER);

		waveLength = new WaveLength(settings, manager);
		waveLength.addListener(new WaveLengthUpdater(settings.getName(), context, config, waveLength));

		return waveLength;
	}

}
