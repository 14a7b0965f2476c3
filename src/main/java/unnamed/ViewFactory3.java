package unnamed;

import wmt.common.framework.EventOID;

/**
 * Child factory for component views belonging to the in-memory card model.
 */
public class ViewFactory3 extends ComponentFactory3 {
    /**
     * Creates a new ViewFactory3 instance.
     * 
     * @param main the main component factory
     * @param protectionPairs Protection pair source
     * @param unitCards unit cards source
     */
    public ViewFactory3(final Coupling main, final PairSource protectionPairs, final Bus unitCards, final NodeSource protectionSwitches, final Selectable cardValueReader,
            final ProtectionListener helperFactory) {
        super(main, protectionPairs, unitCards, protectionSwitches, cardValueReader, helperFactory);
    }

    /**
     * {@inheritDoc}
     */
    public final BaseInterface dispatch(final Keys id, final Described context) {
        // Each key is compared by identity, and the first match builds the view. Any key not
        // listed here falls through to create(id, context).
        return (id == Keys.COMPOSITE_VIEW) ? buildResponse(context) : (id == Keys.OID_POLLER) ? createDf(context) : (id == Keys.ITEM_SOURCE) ? createWe(context) : (id == Keys.ENTRY_LIST) ? createTf(context)
                : (id == Keys.PORT_ENTRY_SUMMARY) ? createSe(context) : (id == Keys.PORT_CONFIG) ? createDetailView(context)
                        : (id == Keys.ITEM_LIST) ? createTreeView(context)
                                : (id == Keys.CHANNEL_SETTING) ? createLabelView(context)
                                        : (id == Keys.PORT_STATUS) ? createStatusView(context)
                                                : (id == Keys.ALARM_STATE) ? createEventListView(context)
                                                        : (id == Keys.TREE_SUMMARY) ? createSummaryView(context)
                                                                : (id == Keys.EVENT_PANEL) ? createTaskView(context) : create(id, context);
    }

    private BaseInterface buildResponse(final Described requestContext) {
        final CompositeView composite = new CompositeView(requestContext, card);
        // The dashboard gets a reference to the request context under the name "alarmRenamer".
        composite.setController(new Dashboard(new ContextReference(requestContext, "alarmRenamer"), getModel(), getTimer()));
        composite.addSetup(new DynamicAlarmSetup(requestContext.describe(), settings, CardType.AUXILIARY_CARD, composite));
        return composite;
    }

    private BaseInterface createDf(final Described requestContext) {
        // The polled OID depends on dual mode. The two literals differ only in their second
        // component.
        final EventOID testOid = settings.isDualMode() ? new EventOID("7.4.1.5") : new EventOID("7.3.1.5");

        // The poller is built on the local event panel model, so that model must be obtainable
        // under EVENT_PANEL.
        final EventPanelModel loopback = (EventPanelModel) lookup(Keys.EVENT_PANEL, NetworkRole.LOCAL_ONLY);

        final OidPoller taskView = new OidPoller(requestContext, getModel(), timer, loopback, testOid);

        // The interval and context are applied after construction, before the poller is returned.
        taskView.setInterval(4000);
        taskView.setContext(requestContext.describe());
        return taskView;
    }

    private BaseInterface createWe(final Described requestContext) {
        final CardInfo cardInfo = (CardInfo) find(Keys.CARD_INFO);

        final ItemSource view = new ItemSource(requestContext, cardInfo);
        return view;
    }

    private BaseInterface createTf(final Described requestContext) {
        // Protection pairs come from the TERMINAL role, while most other lookups in this class use
        // LOCAL_ONLY.
        final ProtectionPairManager protectionPairs = (ProtectionPairManager) lookup(Keys.PROTECTION_PAIRS, NetworkRole.TERMINAL);

        final EntryList view = new EntryList(requestContext, protectionPairs);
        // The command holds the view it acts on, so the view is built first and then given its
        // command.
        view.setCommand(new AuxLoopbackCommand(requestContext.describe(), scheduler, timer, view));
        return view;
    }

    private BaseInterface createSe(final Described requestContext) {
        // This summary depends on models found under PORT_CONFIG, ENTRY_LIST and ALARM_STATE, keys
        // that dispatch also handles.
        final PortConfigModel protectionSwitches = (PortConfigModel) find(Keys.PORT_CONFIG);

        final EntryList unitCards = (EntryList) find(Keys.ENTRY_LIST);

        final AlarmStateModel alarmModel = (AlarmStateModel) find(Keys.ALARM_STATE);

        return new PortEntrySummary(protectionSwitches, unitCards, alarmModel, requestContext);
    }

    private BaseInterface createDetailView(final Described requestContext) {
        final ItemSource unitCardModel = (ItemSource) lookup(Keys.ITEM_SOURCE, NetworkRole.LOCAL_ONLY);

        final ChannelSetting2 channelModel = (ChannelSetting2) lookup(Keys.CHANNEL_SETTING, NetworkRole.LOCAL_ONLY);

        final ProtectionPairManager protectionPairs = (ProtectionPairManager) lookup(Keys.PROTECTION_PAIRS, NetworkRole.TERMINAL);

        final PortConfigModel protectionModel = new PortConfigModel(requestContext, unitCardModel, channelModel, protectionPairs);
        // As with the entry list, the command is constructed with the model it is then attached
        // to.
        protectionModel.setCommand(new PortConfigCommand(requestContext.describe(), scheduler, timer, protectionModel));

        return protectionModel;
    }

    private BaseInterface createTreeView(final Described requestContext) {
        final ItemSource unitCardModel = (ItemSource) lookup(Keys.ITEM_SOURCE, NetworkRole.LOCAL_ONLY);

        final ItemList treeModel = new ItemList(unitCardModel, requestContext);
        treeModel.setCommand(new ActivateSwitchNode(requestContext.describe(), scheduler, timer, treeModel));
        return treeModel;
    }

    private BaseInterface createLabelView(final Described requestContext) {
        final NccPortController nccLabelModel = (NccPortController) lookup(Keys.NCC_PORT, NetworkRole.TERMINAL);

        // The card's name is the default value of the channel setting.
        final String defaultValue = card.getCardName().getValue();
        return new ChannelSetting2(defaultValue, nccLabelModel, requestContext);
    }

    private BaseInterface createStatusView(final Described requestContext) {
        final PortConfigModel protectionSwitches = (PortConfigModel) lookup(Keys.PORT_CONFIG, NetworkRole.LOCAL_ONLY);

        final AlarmStateModel alarmModel = (AlarmStateModel) find(Keys.ALARM_STATE);

        return new PortStatusView(requestContext, protectionSwitches, alarmModel);
    }

    private BaseInterface createEventListView(final Described requestContext) {
        // Dual mode also turns on blocking for the trap OID set.
        final boolean blockingEnabled = settings.isDualMode();

        final Context mibObjectMgr = (Context) find(Keys.MIB_OBJECTS);
        final SettingsVisitor oidManager = (SettingsVisitor) find(Keys.OID_MANAGER);

        // These checks run only when assertions are enabled. Without them, a null result is passed
        // straight into TrapOidSet.
        assert mibObjectMgr != null;
        assert oidManager != null;

        final TrapOidSet view = new TrapOidSet(requestContext.describe(), mibObjectMgr, oidManager, blockingEnabled, requestContext);
        return view;
    }

    private BaseInterface createSummaryView(final Described requestContext) {
        final ItemList unitCardTreeModel = (ItemList) lookup(Keys.ITEM_LIST, NetworkRole.LOCAL_ONLY);

        return new TreeSummaryView(unitCardTreeModel, requestContext);
    }

    private BaseInterface createTaskView(final Described requestContext) {
        final ProductCatalog cardInfo = (ProductCatalog) find(Keys.COMPOSITE_VIEW);
        final SettingsVisitor fiberManager = (SettingsVisitor) find(Keys.OID_MANAGER);
        final TaskManager taskManager = (TaskManager) lookup(Keys.TASK_MANAGER, NetworkRole.TERMINAL);

        final ConfiguredElement view;
        final ComponentIcon icon = card.getIcon();
        // Both panel variants take the same arguments. Only dual mode decides which one is built.
        if (settings.isDualMode()) {
            view = new OpenCloseEventPanel(requestContext.describe(), cardInfo, fiberManager, taskManager, icon, card, requestContext);
        } else {
            view = new EventPanel(requestContext.describe(), cardInfo, fiberManager, taskManager, icon, card, requestContext);
        }
        return view;
    }
}
