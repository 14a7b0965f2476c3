/*
 * Builds the models and views this factory provides, selected by a Keys value. dispatch checks the
 * requested key against a fixed set of cases and calls the matching builder; any other key falls
 * through to the inherited create. Builders fetch the models they depend on through sendDefault or
 * sendWith, the latter naming a NetworkRole, so one request can pull in several others. For
 * example, PORT_ENTRY_SUMMARY needs PORT_CONFIG, ENTRY_LIST and ALARM_STATE. Several builders
 * attach a listener made from requestContext.describe(), context and config before returning the
 * model. isExtended selects between two variants in the OID poller, alarm-list and event-panel
 * builders.
 */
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
    public ViewFactory3(final Coupling main, final ProcessContext protectionPairs, final Bus unitCards, final NodeSource protectionSwitches, final Selectable cardValueReader,
            final ProtectionListener helperFactory) {
        // All six sources go straight to ComponentFactory3; this class adds only the key dispatch
        // and the builders.
        super(main, protectionPairs, unitCards, protectionSwitches, cardValueReader, helperFactory);
    }

    /**
     * {@inheritDoc}
     */
    public final ChangeListener4 dispatch(final Keys id, final Described context) {
        // Keys are compared by identity in order, and the first match wins. For example,
        // ENTRY_LIST reaches createEntryList, while a key outside these fourteen cases goes to
        // create(id, context).
        return (id == Keys.COMPOSITE_VIEW) ? buildResponse(context) : (id == Keys.OID_POLLER) ? createOidPoller(context) : (id == Keys.ITEM_SOURCE) ? createItemSource(context) : (id == Keys.ENTRY_LIST) ? createEntryList(context)
                : (id == Keys.PORT_ENTRY_SUMMARY) ? createPortEntrySummary(context) : (id == Keys.PORT_CONFIG) ? createDetailView(context)
                        : (id == Keys.ITEM_LIST) ? createTreeView(context)
                                : (id == Keys.CHANNEL_SETTING) ? createLabelView(context)
                                        : (id == Keys.PORT_STATUS) ? createStatusView(context)
                                                : (id == Keys.ALARM_STATE) ? createEventListView(context)
                                                        : (id == Keys.TREE_SUMMARY) ? createSummaryView(context)
                                                                : (id == Keys.EVENT_PANEL) ? createTaskView(context) : (id == Keys.CARD_INFO) ? createCardInfo(context) : (id == Keys.x) ? createAuxPort(context) : create(id, context);
    }

    private BaseInterface buildResponse(final Described requestContext) {
        // The composite gets a Dashboard controller over a context reference named alarmRenamer,
        // plus a DynamicAlarmSetup listener for the auxiliary card type.
        final CompositeView composite = new CompositeView(requestContext, reporter);
        composite.setController(new Dashboard(new ContextReference(requestContext, "alarmRenamer"), getStatus(), createDescriptor()));
        composite.addListener(new DynamicAlarmSetup(requestContext.describe(), context, config, CardType.AUXILIARY_CARD, composite));
        return composite;
    }

    private BaseInterface createOidPoller(final Described requestContext) {
        // isExtended picks between two fixed test OIDs. The same flag also sets the alarm-list
        // blocking mode and the event panel class further down.
        final EventOID testOid = isExtended() ? new EventOID("7.4.1.5") : new EventOID("7.3.1.5");

        // The poller needs the local EVENT_PANEL model, so requesting an OID poller also requests
        // the event panel.
        final EventPanelModel loopback = (EventPanelModel) sendWith(Keys.EVENT_PANEL, NetworkRole.LOCAL_ONLY);

        final OidPoller taskView = new OidPoller(requestContext, getStatus(), config, loopback, testOid);

        // The interval and context are set on the poller before it is returned to the caller.
        taskView.setInterval(4000);
        taskView.setContext(requestContext.describe());
        return taskView;
    }

    private BaseInterface createItemSource(final Described requestContext) {
        // The CARD_INFO model is fetched by default role. The cast holds when that key is served
        // by createCardInfo, which returns a CardInfo.
        final CardInfo cardInfo = (CardInfo) sendDefault(Keys.CARD_INFO);

        final ItemSource view = new ItemSource(requestContext, cardInfo);
        // The capabilities are taken again each time the card's capability table was read.
        cardInfo.onItemAdded(new ValueChangeListener2() {
            // The listener holds the final view and calls its updateState on every item-added
            // event.
            public void onValueChanged(final ChangeEvent3 event) {
                view.updateState();
            }
        });
        return view;
    }

    /**
     * The card's asynchronous AUX port capabilities (character formats and highest rates), read
     * from the card's capability table.
     */
    private ChangeListener4 createCardInfo(final Described requestContext) {
        // The request context must be a Context or this cast throws ClassCastException.
        // createLabelView has the same requirement.
        final CardInfo info = new CardInfo((Context) requestContext);
        // The model is returned with its StatusUpdater already attached.
        info.addListener(new StatusUpdater(requestContext.describe(), context, config, info));
        return info;
    }

    /**
     * The AUX port lines with their loopbacks (AUX_PORT), over the card's ENTRY_LIST; the logical
     * auxiliary node finds it as its PRIMARY role.
     */
    private ChangeListener4 createAuxPort(final Described requestContext) {
        // AuxPort is built on the ENTRY_LIST model, which in turn needs the TERMINAL protection
        // pairs.
        return new AuxPort(requestContext, (EntryList) sendDefault(Keys.ENTRY_LIST));
    }

    private BaseInterface createEntryList(final Described requestContext) {
        final ProtectionPairManager protectionPairs = (ProtectionPairManager) sendWith(Keys.PROTECTION_PAIRS, NetworkRole.TERMINAL);

        final EntryList view = new EntryList(requestContext, protectionPairs);
        // Loopback commands are attached as a listener on the new entry list.
        view.addListener(new AuxLoopbackCommand(requestContext.describe(), context, config, view));
        return view;
    }

    private BaseInterface createPortEntrySummary(final Described requestContext) {
        // The summary reads three models by default role: port configuration, entry list and alarm
        // state.
        final PortConfigModel protectionSwitches = (PortConfigModel) sendDefault(Keys.PORT_CONFIG);

        final EntryList unitCards = (EntryList) sendDefault(Keys.ENTRY_LIST);

        final AlarmStateModel alarmModel = (AlarmStateModel) sendDefault(Keys.ALARM_STATE);

        return new PortEntrySummary(protectionSwitches, unitCards, alarmModel, requestContext);
    }

    private BaseInterface createDetailView(final Described requestContext) {
        final ItemSource unitCardModel = (ItemSource) sendWith(Keys.ITEM_SOURCE, NetworkRole.LOCAL_ONLY);

        final ChannelSetting2 channelModel = (ChannelSetting2) sendWith(Keys.CHANNEL_SETTING, NetworkRole.LOCAL_ONLY);

        final ProtectionPairManager protectionPairs = (ProtectionPairManager) sendWith(Keys.PROTECTION_PAIRS, NetworkRole.TERMINAL);

        // The port configuration model combines the local item source and channel setting with the
        // TERMINAL protection pairs, and it gets a PortConfigCommand listener.
        final PortConfigModel protectionModel = new PortConfigModel(requestContext, unitCardModel, channelModel, protectionPairs);
        protectionModel.addListener(new PortConfigCommand(requestContext.describe(), context, config, protectionModel));

        return protectionModel;
    }

    private BaseInterface createTreeView(final Described requestContext) {
        final ItemSource unitCardModel = (ItemSource) sendWith(Keys.ITEM_SOURCE, NetworkRole.LOCAL_ONLY);

        // The tree model wraps the local item source and gets an ActivateSwitchNode listener.
        final ItemList treeModel = new ItemList(unitCardModel, requestContext);
        treeModel.addListener(new ActivateSwitchNode(requestContext.describe(), context, config, treeModel));
        return treeModel;
    }

    private BaseInterface createLabelView(final Described requestContext) {
        final NccPortController nccLabelModel = (NccPortController) sendWith(Keys.NCC_PORT, NetworkRole.TERMINAL);

        // The channel setting names the card's ports by the card's context.
        final String defaultValue = config.getNodeProvider().getCode();
        // The code from the configuration's node provider becomes the default value given to
        // ChannelSetting2.
        return new ChannelSetting2(defaultValue, nccLabelModel, (Context) requestContext);
    }

    private BaseInterface createStatusView(final Described requestContext) {
        final PortConfigModel protectionSwitches = (PortConfigModel) sendWith(Keys.PORT_CONFIG, NetworkRole.LOCAL_ONLY);

        final AlarmStateModel alarmModel = (AlarmStateModel) sendDefault(Keys.ALARM_STATE);

        // The status view pairs the local port configuration with the default alarm state model.
        return new PortStatusView(requestContext, protectionSwitches, alarmModel);
    }

    private BaseInterface createEventListView(final Described requestContext) {
        final boolean blockingEnabled = isExtended();

        final ProductCatalog mibObjectMgr = (ProductCatalog) sendDefault(Keys.MIB_OBJECTS);
        final SettingsVisitor oidManager = (SettingsVisitor) sendDefault(Keys.OID_MANAGER);

        // These checks run only when assertions are enabled; otherwise a null model is passed
        // straight into TrapOidSet.
        assert mibObjectMgr != null;
        assert oidManager != null;

        return new TrapOidSet(requestContext.describe(), mibObjectMgr, oidManager, blockingEnabled, requestContext);
    }

    private BaseInterface createSummaryView(final Described requestContext) {
        // The summary is built over the local ITEM_LIST model, so it pulls in the tree model and
        // its item source.
        final ItemList unitCardTreeModel = (ItemList) sendWith(Keys.ITEM_LIST, NetworkRole.LOCAL_ONLY);

        return new TreeSummaryView(unitCardTreeModel, requestContext);
    }

    private BaseInterface createTaskView(final Described requestContext) {
        final ProductCatalog cardInfo = (ProductCatalog) sendDefault(Keys.COMPOSITE_VIEW);
        final SettingsVisitor fiberManager = (SettingsVisitor) sendDefault(Keys.OID_MANAGER);
        final Configuration taskManager = (Configuration) sendWith(Keys.TASK_MANAGER, NetworkRole.TERMINAL);

        final ConfiguredElement view;
        // The icon comes from reporter, which is also passed to the panel itself.
        final ComponentIcon icon = reporter.getPosition();
        // Both variants take identical arguments; only the class differs, chosen by isExtended.
        if (isExtended()) {
            view = new OpenCloseEventPanel(requestContext.describe(), cardInfo, fiberManager, taskManager, icon, reporter, requestContext);
        } else {
            view = new EventPanel(requestContext.describe(), cardInfo, fiberManager, taskManager, icon, reporter, requestContext);
        }
        return view;
    }
}
