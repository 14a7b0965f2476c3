/*
 * Maps a Keys value to a newly built model or view for a protected pair of network sides, and
 * hands any other key to createResponse. Most builders fetch their parts with sendWith and a
 * NetworkRole: PRIMARY and SECONDARY for the two sides, and TERMINAL or PROTECTION for shared
 * services. The builders then combine these parts with reporter. Some builders use sendDefault
 * with keys that createWidget also handles, which gives these dependencies: OPTIONS and POLLING
 * need SCHEDULER, VIEW needs OPTIONS and POLLING, DETAILS needs OPTIONS, SCHEDULER and
 * DUAL_CHANNEL, and PAIR_ALIAS resolves PAIR.
 */
package unnamed;

import wmt.common.sensormodels.SeverityValueInterface;

/** 
 * Фабрика для создания компонентов общего интерфейса каналов.
 * 
 * Фабрика, выполняющая функцию создания модулей общего интерфейса, основанная на
 * {@link ProtocolHandler}.
 */
public abstract class WidgetFactory extends ProtocolHandler {

	/** Создает фабрику по указанным параметрам. */
	public WidgetFactory(Coupling aSource, ProcessContext aStatus, Bus aContext,
			NodeSource anRegistry, Selectable aContainer,
			ProtectionListener anListener) {
		super(aSource, aStatus, aContext, anRegistry, aContainer, anListener);
	}
	
	/**
	 * Создает обновляемый модуль представления или обработчика команд. Метод может
	 * возвращать {@code null}.
	 */
	public ChangeListener4 createWidget(Keys aKey, Described aConfig) {
		// Keys are compared by reference, and the first match returns. REPORTER hands back the
		// existing reporter instead of building something new.
		if (aKey == Keys.SEVERITY) return createSeverityWidget(aConfig);
		if (aKey == Keys.PAIR) return createPairWidget(aConfig);
		// PAIR builds the pair from the per-side PAIR_ALIAS objects, while PAIR_ALIAS here returns
		// whatever sendDefault yields for PAIR.
		if (aKey == Keys.PAIR_ALIAS) return sendDefault(Keys.PAIR);
		if (aKey == Keys.PATH_MATCH) return createSpecialWidget(aConfig);
		if (aKey == Keys.REPORTER) return reporter;
		if (aKey == Keys.DUAL_CHANNEL) return createDualChannelWidget(aConfig);
		if (aKey == Keys.SIDE_VALUE) return createSideValueWidget(aConfig);
		if (aKey == Keys.POLLING) return createPollingWidget(aConfig);
		if (aKey == Keys.OPTIONS) return createTaskWidget(aConfig);
		if (aKey == Keys.VIEW) return createViewWidget(aConfig);
		if (aKey == Keys.SCHEDULER) return createSchedulerWidget(aConfig);
		if (aKey == Keys.DETAILS) return createDetailsWidget(aConfig);
		if (aKey == Keys.PORTS) return createPortsWidget(aConfig);
		if (aKey == Keys.RANGE_EDITOR) return createRangeEditor(aConfig);
		if (aKey == Keys.LINK) return createLinkWidget(aConfig);
		if (aKey == Keys.PROTECTION_SIDE) return createSideWidget(aConfig);
		// Keys not matched above go to the superclass handler, which may return null.
		return createResponse(aKey, aConfig);
	}
	
	/** Возвращает базовое устройство. */
	public final Partner getReporter() {return (Partner)reporter;}
	
	/** Создает модель тяжести по основной и резервной сторонам. */
	private ChangeListener4 createSeverityWidget(Described aConfig) {
		// The CombinedSeverityValue receives the primary side first and the secondary side second.
		SeverityValueInterface bar1 = (SeverityValueInterface) sendWith(Keys.SEVERITY, NetworkRole.PRIMARY);
		SeverityValueInterface bar2 = (SeverityValueInterface) sendWith(Keys.SEVERITY, NetworkRole.SECONDARY);
		return new CombinedSeverityValue(aConfig, bar1, bar2);
	}

	/** Создает модуль пары каналов состояния. */
	private ChangeListener4 createPairWidget(Described aConfig) {
		// Each side's PAIR_ALIAS object is fetched by role, and the container comes from the
		// PROTECTION role. Only book's treeModel is passed to PairModel.
		Viewable2 source1 = (Viewable2) sendWith(Keys.PAIR_ALIAS, NetworkRole.PRIMARY);
		Viewable2 source2 = (Viewable2) sendWith(Keys.PAIR_ALIAS, NetworkRole.SECONDARY);
		Viewable2 container = (Viewable2) sendWith(Keys.VIEW, NetworkRole.PROTECTION);
		ComponentModel book = (ComponentModel)sendWith(Keys.COMPONENT_MODEL,
				NetworkRole.TERMINAL);
		PartnerUnitController registrator = (PartnerUnitController)sendWith(Keys.PARTNER_UNIT,
				NetworkRole.TERMINAL);
		return new PairModel(aConfig, source1, source2, container,
				book.treeModel, registrator, reporter);
	}
	
	/** Создает модуль сравнения пути. */
	private ChangeListener4 createSpecialWidget(Described aViewable) {
		// Checked only with assertions enabled; otherwise a reporter of another type fails at the
		// cast below with ClassCastException.
		assert reporter instanceof TributaryBase;
		return new PathMatchChecker(aViewable, (TributaryBase)reporter);
	}

	/** Создает модель двух каналов по основной и резервной сторонам. */
	private ChangeListener4 createDualChannelWidget(Described aConfig) {
		// Fetched as status, counters and settings per side, and passed as the full primary triple
		// followed by the secondary triple.
		ChannelStatus status1 = (ChannelStatus) sendWith(Keys.CHANNEL_STATUS, NetworkRole.PRIMARY);
		ChannelCounters counters1 = (ChannelCounters) sendWith(Keys.CHANNEL_COUNTERS, NetworkRole.PRIMARY);
		ChannelSettings settings1 = (ChannelSettings) sendWith(Keys.CHANNEL_SETTINGS, NetworkRole.PRIMARY);
		ChannelStatus status2 = (ChannelStatus) sendWith(Keys.CHANNEL_STATUS, NetworkRole.SECONDARY);
		ChannelCounters counters2 = (ChannelCounters) sendWith(Keys.CHANNEL_COUNTERS, NetworkRole.SECONDARY);
		ChannelSettings settings2 = (ChannelSettings) sendWith(Keys.CHANNEL_SETTINGS, NetworkRole.SECONDARY);
		return new DualChannelModel(aConfig, status1, counters1, settings1, status2, counters2, settings2,
				getReporter().getIdentifier());
	}

	/** Создает пару значений основной и резервной сторон. */
	private ChangeListener4 createSideValueWidget(Described aConfig) {
		SideValue value1 = (SideValue) sendWith(Keys.SIDE_VALUE, NetworkRole.PRIMARY);
		SideValue value2 = (SideValue) sendWith(Keys.SIDE_VALUE, NetworkRole.SECONDARY);
		// The configuration's description serves as the pair's name, and the configuration itself
		// is also passed.
		return new SideValuePair(aConfig.describe(), value1, value2, aConfig);
	}

	/** Создает состояние контроллера базового устройства. */
	private ChangeListener4 createSchedulerWidget(Described aConfig) {
		// The same TERMINAL protection-pair manager also backs the side controls and the range
		// editor.
		ProtectionPairManager manager = (ProtectionPairManager) sendWith(Keys.PROTECTION_PAIRS, NetworkRole.TERMINAL);
		Partner device = (Partner) reporter;
		return new ControllerState(manager, device, aConfig);
	}

	/** Создает задачу опроса с таймером на 5000. */
	private ChangeListener4 createPollingWidget(Described aConfig) {
		// The timer is created first and the task holds it, while the handler holds the task. The
		// handler can therefore only be set after the task exists.
		ControllerState state = (ControllerState) sendDefault(Keys.SCHEDULER);
		PollTimer timer = new PollTimer(aConfig, context, config, state);
		timer.setKey(aConfig.describe());
		timer.setPeriod(5000);
		PollingTask task = new PollingTask(aConfig, state, timer);
		task.setHandler(new PollHandler(aConfig.describe(), context, config, task));
		return task;
	}

	/** Создает данные модели канала. */
	@SuppressWarnings("boxing")
	private ChangeListener4 createTaskWidget(Described aRepository) {
		// The local config shadows the field, so the field is reached as this.config.
		ControllerState control = (ControllerState)sendDefault(Keys.SCHEDULER);
		OptionsController config = new OptionsController(aRepository, control,
				getStatus(), this.config);
		config.setInterval(4000);
		return config;
	}

	/** Создает представление задачи. */
	private ChangeListener4 createViewWidget(Described aConfig) {
		// The RowFactory creates one TaskRow for each row that the view asks for.
		TaskOptions options = (TaskOptions) sendDefault(Keys.OPTIONS);
		PollingTask task = (PollingTask) sendDefault(Keys.POLLING);
		EventModel log = (EventModel) sendWith(Keys.EVENT_LOG, NetworkRole.TERMINAL);
		Clock clock = (Clock) sendWith(Keys.CLOCK, NetworkRole.TERMINAL);
		UserSession session = (UserSession) sendWith(Keys.SESSION, NetworkRole.TERMINAL);
		return new TaskView(aConfig, options, task, getReporter(), log, session, new RowFactory() {
			@Override public Row create(TaskView aView, RowData aData) {return new TaskRow(aView, aData);}
		}, clock);
	}

	/** Создает подробности задачи. */
	private ChangeListener4 createDetailsWidget(Described aConfig) {
		TaskOptions options = (TaskOptions) sendDefault(Keys.OPTIONS);
		ControllerState state = (ControllerState) sendDefault(Keys.SCHEDULER);
		EventFilter filter = (EventFilter) sendWith(Keys.FILTER, NetworkRole.TERMINAL);
		ComponentModel book = (ComponentModel) sendWith(Keys.COMPONENT_MODEL, NetworkRole.TERMINAL);
		// DETAILS builds on the DUAL_CHANNEL model as well as on the options and scheduler state.
		DualChannelModel channels = (DualChannelModel) sendDefault(Keys.DUAL_CHANNEL);
		return new TaskDetails(aConfig, state, options, filter, book, (Partner) reporter, channels);
	}

	/** Создает пару портов основной и резервной сторон. */
	private ChangeListener4 createPortsWidget(Described aConfig) {
		// Fetched as config then state per side, but PortPair takes both configs before both
		// states.
		PortConfig config1 = (PortConfig) sendWith(Keys.PORT_CONFIG, NetworkRole.PRIMARY);
		PortState state1 = (PortState) sendWith(Keys.PORT_STATE, NetworkRole.PRIMARY);
		PortConfig config2 = (PortConfig) sendWith(Keys.PORT_CONFIG, NetworkRole.SECONDARY);
		PortState state2 = (PortState) sendWith(Keys.PORT_STATE, NetworkRole.SECONDARY);
		return new PortPair(config1, config2, state1, state2, aConfig);
	}

	/** Создает представление связи основной и резервной сторон. */
	private ChangeListener4 createLinkWidget(Described aConfig) {
		// One shared TERMINAL clock, plus a link end and link value for each side.
		Clock clock = (Clock) sendWith(Keys.CLOCK, NetworkRole.TERMINAL);
		LinkEnd link1 = (LinkEnd) sendWith(Keys.LINK_CONFIG, NetworkRole.PRIMARY);
		SideValue value1 = (SideValue) sendWith(Keys.LINK_VALUE, NetworkRole.PRIMARY);
		LinkEnd link2 = (LinkEnd) sendWith(Keys.LINK_CONFIG, NetworkRole.SECONDARY);
		SideValue value2 = (SideValue) sendWith(Keys.LINK_VALUE, NetworkRole.SECONDARY);
		return new LinkView(aConfig, clock, (Partner) reporter, link1, value1, link2, value2);
	}

	/**
	 * The protection controls of the protected node: its online sides, read every 4000 ms, and
	 * the locks that switch a side online by hand.
	 */
	private ChangeListener4 createSideWidget(Described aConfig) {
		// The reporter must be a Partner; getStatus and context come from ProtocolHandler.
		ProtectionPairManager manager = (ProtectionPairManager) sendWith(Keys.PROTECTION_PAIRS, NetworkRole.TERMINAL);
		return new ProtectionSide(aConfig, manager, (Partner) reporter, getStatus(), context, 4000);
	}

	/** Создает редактор диапазона для модели базового устройства. */
	@SuppressWarnings("boxing")
	private ChangeListener4 createRangeEditor(Described aRepository) {
		ProtectionPairManager manager = (ProtectionPairManager) sendWith(Keys.PROTECTION_PAIRS, NetworkRole.TERMINAL);
		Partner device = (Partner) reporter;
		// The range editor is keyed by the reporter's key, read as a Partner.
		return new DecimalRangeEditor(manager, device.getKey(), aRepository);
	}

}
