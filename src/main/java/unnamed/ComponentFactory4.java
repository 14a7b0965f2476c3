/*
 * Builds the models, panels and binders of an Ethernet and channel-capacity view, one component
 * per key. dispatch maps each Context2 key to a private builder and passes every other key to the
 * inherited create. Builders fetch the components they depend on by key, through sendDefault or
 * through sendWith with a NetworkRole, so one builder's result feeds others. For example, the
 * CHANNEL_CAPACITY builder fetches PORT_COLLECTION, whose builder fetches ITEM_LIST. Many builders
 * create a model, then a binder given that model, and then attach the binder to the model.
 */
package unnamed;

import wmt.common.framework.EventOID;
import wmt.common.sensormodels.DateAndTimeValueInterface;

public final class ComponentFactory4 extends ComponentFactory3 {
   public ComponentFactory4(Coupling owner, ProcessContext registry, Bus commandSpec, NodeSource hostProvider, Selectable settings, ProtectionListener reporter) {
      super(owner, registry, commandSpec, hostProvider, settings, reporter);
   }

   /**
    * Keys are compared by identity and the first match wins. The builder is picked by this chain,
    * not by its name: PACKET_SIZE_EDITOR is built by createNodeView and PACKET_SIZE_TARGET by
    * createItemChooser. Changing what a builder returns affects the casts in builders that fetch
    * its key; for example, createSpeedSetting casts ITEM_CHOOSER to ItemChooser.
    */
   public final ChangeListener4 dispatch(Keys type, Context context) {
      return type == Context2.ALARM_VIEW ? this.buildResponse(context) :
              type == Context2.EVENT_MONITOR ? this.createMonitor(context) :
              type == Context2.ETHERNET_TRIBUTARY ? this.createCapacity(context) :
              type == Context2.PORT_COLLECTION ? this.createPortCollection(context) :
              type == Context2.ITEM_LIST ? this.createChannelGroup(context) :
              type == Context2.CHANNEL_CAPACITY ? this.createCapacityModel(context) :
              type == Context2.FILTERED_CAPACITY ? this.createFilteredCapacity(context) :
              type == Context2.VLAN_PORT_MODEL ? this.createModeTable(context) :
              type == Context2.RSTP_BRIDGE ? this.createModeSource(context) :
              type == Context2.PACKET_SIZE_EDITOR ? this.createNodeView(context) :
              type == Context2.PACKET_SIZE_TARGET ? this.createItemChooser(context) :
              type == Context2.ITEM_CHOOSER ? this.createChoiceList(context) :
              type == Context2.SPEED_EDITOR ? this.createSpeedSetting(context) :
              type == Context2.BRIDGE_PANEL ? this.createBridgePanel(context) :
              type == Context2.VLAN_PORT_CONFIGURATOR ? this.createItemList(context) :
              type == Context2.PORT_MODE_CONFIGURATOR ? this.createEthernetItemList(context) :
              type == Context2.VLAN_PRIORITY_PANEL ? this.createPriorityPanel(context) :
              type == Context2.PORT_MODE_PRIORITY_PANEL ? this.createItemListPanel(context) :
              type == Context2.CHANNEL_STATUS ? this.createChannelStatus(context) :
              type == Context2.COMPONENT_PANEL ? this.createComponentGroup(context) :
              type == Context2.PORT_TABLE ? this.createPortTable(context) :
              type == Context2.PORT_PANEL ? this.createPortTable2(context) :
              type == Context2.CHANNEL_TABLE ? this.createChannelTable(context) :
              type == Context2.STATUS_PANEL ? this.createResourceManager(context) :
              type == Context2.CHANNEL_SOURCE ? this.createPortView(context) :
              type == Context2.TC_CAPABILITY ? this.createFlaggedPanel(context) :
              type == Context2.CHANNEL_SAMPLER ? this.createSampler(context) :
              type == Context2.CHANNEL_STATS ? this.createChartPanel(context) :
              type == Context2.PORT_DATA_SOURCE ? this.createDataSourcePanel(context) :
              type == Context2.BRIDGE_ITEMS ? this.createBandPanel(context) :
              type == Context2.ETHERNET_CHANNEL_MODEL ? this.createVlanPanel(context) :
              type == Context2.ETHERNET_PORTS ? this.createEthernetPanel(context) :
              type == Context2.BRIDGE_MODEL ? this.createEthernetBridge(context) :
              type == Context2.SETTINGS_PANEL ? this.createBridgeModel(context) :
              type == Context2.RADIO_PANEL ? this.createCapacityPanel(context) :
              type == Context2.PROTECTION_CONFIG ? this.createRadioPanel(context) :
              type == Context2.HISTORY_VIEW ? this.createMetricsView(context) :
              type == Context2.POLICY_EVENTS ? this.createProtectionPanel(context) :
              type == Context2.INFORMATION_VIEW ? this.createInformationView(context) :
              type == Context2.CAPACITY_TYPE_SYNC ? this.createModuleView(context) : this.create(type, context);
   }

   /**
    * Picks the alarm setup's unit format. On a modular unit, an EXTENDED module type gives
    * EXTENDED and any other type gives STANDARD; otherwise the reporter's card type is used. The
    * setup is registered only as a listener of the composite, and the composite is what gets
    * returned.
    */
   private BaseInterface buildResponse(Context context) {
      CompositeView composite = new CompositeView(context, this.reporter);
      DynamicAlarmSetup alarm;
      if (this.isModular()) {
         if (this.getModuleSettings().moduleType == ModuleType.EXTENDED) {
            alarm = new DynamicAlarmSetup(context.getName(), this.context, this.config, UnitFormat.EXTENDED, composite);
         } else {
            alarm = new DynamicAlarmSetup(context.getName(), this.context, this.config, UnitFormat.STANDARD, composite);
         }
      } else {
         alarm = new DynamicAlarmSetup(context.getName(), this.context, this.config, this.reporter.getCardType(), composite);
      }
      composite.addListener(alarm);
      return composite;
   }

   /**
    * Polling monitor over the POLICY_EVENTS component, fetched local-only. By dispatch, that key
    * is built by createProtectionPanel, which itself fetches ALARM_VIEW and ALARM_CONTROLLER.
    */
   private BaseInterface createMonitor(Context context) {
      EventOID oidBuilder = new EventOID(this.buildOidPrefix());
      ChangeListener4 source = this.sendWith(Context2.POLICY_EVENTS, NetworkRole.LOCAL_ONLY);
      EventMonitor panel = new EventMonitor(context, this.getStatus(), this.reporter, source, oidBuilder);
      // Uses the same interval of 4000 as the other polling panels in this factory.
      panel.setInterval(4000);
      panel.setDescription(context.getName());
      return panel;
   }

   /**
    * Starts from ".1.12", switches to ".1.7" when the reporter's card type equals STANDARD, and
    * hands the result with the modular flag to EventOID.makePrefix. createProtectionPanel passes
    * the same string as its owner argument.
    */
   private String buildOidPrefix() {
      String oid = ".1.12";
      if (this.reporter.getCardType().equals(UnitFormat.STANDARD)) {
         oid = ".1.7";
      }

      return EventOID.makePrefix(this.isModular(), oid);
   }

   /**
    * Tributary view over the shared CHANNEL_CAPACITY model; the cast fails if that key yields
    * anything other than a ChannelCapacityModel.
    */
   private BaseInterface createCapacity(Context context) {
      ChannelCapacityModel channelModel = (ChannelCapacityModel)this.sendDefault(Context2.CHANNEL_CAPACITY);
      return new EthernetTributary(context, channelModel);
   }

   /**
    * The list is created first because the ChannelTypeList binder needs it in its constructor; the
    * binder is then attached back to the list.
    */
   private BaseInterface createChannelGroup(Context context) {
      ItemList5 secondaryList = new ItemList5(context);
      ChannelTypeList entry = new ChannelTypeList(context.getName(), this.context, this.config, secondaryList);
      secondaryList.attach((BaseInterface)entry);
      return secondaryList;
   }

   /**
    * Wraps the ITEM_LIST component. The capacity parameter is added as a listener of the
    * collection rather than attached like the binders in other builders.
    */
   private BaseInterface createPortCollection(Context context) {
      ItemList5 collection = (ItemList5)this.sendDefault(Context2.ITEM_LIST);
      PortCollection buffer = new PortCollection(collection, context);
      EthernetCapacityParameter param = new EthernetCapacityParameter(context.getName(), this.context, this.config, buffer);
      buffer.addListener(param);
      return buffer;
   }

   /**
    * Assembles the capacity model from several parts: PORT_COLLECTION; the packed-entry table,
    * route set and selection fetched from the terminal; and a protection context taken from the
    * node provider. The routes sit in a RouteTracker that carries its own TributaryCollection
    * binder, and the finished model then gets a ks binder.
    */
   private BaseInterface createCapacityModel(Context context) {
      PortCollection bufferGroup = (PortCollection)this.sendDefault(Context2.PORT_COLLECTION);
      PackedEntryTable mapping = (PackedEntryTable)this.sendWith(Context2.PACKED_ENTRY_TABLE, NetworkRole.TERMINAL);
      RouteSet routes = (RouteSet)this.sendWith(Context2.ROUTE_SET, NetworkRole.TERMINAL);
      ProtectionContext protection = ProtectionContext.fromIdentifiable(this.config.getNodeProvider());
      SelectionHolder selection = (SelectionHolder)this.sendWith(Context2.SELECTION, NetworkRole.TERMINAL);
      RouteTracker tracker = new RouteTracker(context, routes);
      TributaryCollection tributaryCollection = new TributaryCollection(context.getName(), this.context, this.config, tracker);
      tracker.attach((BaseInterface)tributaryCollection);
      ChannelCapacityModel model = new ChannelCapacityModel(context, protection, bufferGroup, tracker, mapping, selection);
      ks channel = new ks(context.getName(), this.context, this.config, model);
      model.attach((BaseInterface)channel);
      return model;
   }

   /**
    * Layers the terminal's handler and license state on top of the shared CHANNEL_CAPACITY model.
    */
   private BaseInterface createFilteredCapacity(Context context) {
      ChannelCapacityModel parent = (ChannelCapacityModel)this.sendDefault(Context2.CHANNEL_CAPACITY);
      Handler handler = (Handler)this.sendWith(Context2.HANDLER, NetworkRole.TERMINAL);
      LicenseState state = (LicenseState)this.sendWith(Context2.LICENSE_STATE, NetworkRole.TERMINAL);
      return new ChannelCapacityModel2(context, parent, handler, state);
   }

   /**
    * The RSTP bridge model is built from the local VLAN_PORT_MODEL holder and the
    * ETHERNET_CHANNEL_MODEL component, then given a TributaryCollection binder.
    */
   private BaseInterface createModeSource(Context context) {
      ValueHolder data = (ValueHolder)this.sendWith(Context2.VLAN_PORT_MODEL, NetworkRole.LOCAL_ONLY);
      SettingsModel bridgeView = (SettingsModel)this.sendWith(Context2.BRIDGE_PANEL, NetworkRole.LOCAL_ONLY);
      PartnerUnitController unitController = (PartnerUnitController)this.sendWith(Context2.PARTNER_UNIT, NetworkRole.TERMINAL);
      SpeedEditor tableView = (SpeedEditor)this.sendDefault(Context2.SPEED_EDITOR);
      RstpBridgeModel bridgeModel = new RstpBridgeModel(context, data, (EthernetChannelModel)this.sendDefault(Context2.ETHERNET_CHANNEL_MODEL));
      TributaryCollection tracker = new TributaryCollection(context.getName(), this.context, this.config, bridgeModel);
      bridgeModel.attach((BaseInterface)tracker);
      return bridgeModel;
   }

   /**
    * Packet size editor over the PACKET_SIZE_TARGET component, with an EthernetPacketSizeSetting
    * binder attached.
    */
   private BaseInterface createNodeView(Context context) {
      PacketSizeTarget target = (PacketSizeTarget)this.sendDefault(Context2.PACKET_SIZE_TARGET);
      PacketSizeEditor packetEditor = new PacketSizeEditor(target, context);
      EthernetPacketSizeSetting setting = new EthernetPacketSizeSetting(context.getName(), this.context, this.config, packetEditor);
      packetEditor.attach((BaseInterface)setting);
      return packetEditor;
   }

   /**
    * Speed editor layered over the ITEM_CHOOSER component that createChoiceList builds.
    */
   private BaseInterface createSpeedSetting(Context context) {
      ItemChooser chooser = (ItemChooser)this.sendDefault(Context2.ITEM_CHOOSER);
      return new SpeedEditor(chooser, context);
   }

   /**
    * The chooser takes the terminal's partner-unit controller and carries a PriorityModeControl
    * binder.
    */
   private BaseInterface createChoiceList(Context context) {
      PartnerUnitController unitController = (PartnerUnitController)this.sendWith(Context2.PARTNER_UNIT, NetworkRole.TERMINAL);
      ItemChooser chooser = new ItemChooser(context, unitController);
      PriorityModeControl control = new PriorityModeControl(context.getName(), this.context, this.config, chooser);
      chooser.attach((BaseInterface)control);
      return chooser;
   }

   /**
    * Packet size target with a MaxPacketSizeTest binder; createNodeView builds its editor on top
    * of it.
    */
   private BaseInterface createItemChooser(Context context) {
      PacketSizeTarget target = new PacketSizeTarget(context);
      MaxPacketSizeTest sizeTest = new MaxPacketSizeTest(context.getName(), this.context, this.config, target);
      target.attach((BaseInterface)sizeTest);
      return target;
   }

   /**
    * Settings model with a BridgePanelBinder. createChannelTable and createModeSource fetch it by
    * BRIDGE_PANEL.
    */
   private BaseInterface createBridgePanel(Context context) {
      SettingsModel bridgePanel = new SettingsModel(context);
      BridgePanelBinder panelBinder = new BridgePanelBinder(context.getName(), this.context, this.config, bridgePanel);
      bridgePanel.attach((BaseInterface)panelBinder);
      return bridgePanel;
   }

   /**
    * This builder and the next each create a separate Configurator: this one is bound to VLAN port
    * settings, the next to port mode settings.
    */
   private BaseInterface createItemList(Context context) {
      Configurator configurator = new Configurator(context);
      VlanPortSetMessage vlanSetting = new VlanPortSetMessage(context.getName(), this.context, this.config, configurator);
      configurator.attach((BaseInterface)vlanSetting);
      return configurator;
   }

   private BaseInterface createEthernetItemList(Context context) {
      Configurator panel = new Configurator(context);
      PortModeSetting portBinder = new PortModeSetting(context.getName(), this.context, this.config, panel);
      panel.attach((BaseInterface)portBinder);
      return panel;
   }

   /**
    * PriorityPanel2 over the VLAN configurator; createItemListPanel builds the same panel type
    * over the port-mode configurator.
    */
   private BaseInterface createPriorityPanel(Context context) {
      Configurator priorityPanel = (Configurator)this.sendDefault(Context2.VLAN_PORT_CONFIGURATOR);
      return new PriorityPanel2(priorityPanel, context);
   }

   /**
    * Pairs two history widgets: a quarter-hour one given 672 and a daily one given 30. Each widget
    * has its own IndexTracker driven by the shared terminal clock. Each tracker gets an
    * ActionPanel over a BoundedIntParam that starts at 0. Both widgets share the terminal's signal
    * source and saved-section storage.
    */
   private BaseInterface createMetricsView(Context context) {
      DateAndTimeValueInterface clock = (DateAndTimeValueInterface)this.sendWith(Context2.DATE_AND_TIME, NetworkRole.TERMINAL);
      CommunitySource signalSource = (CommunitySource)this.sendWith(Context2.SIGNAL_SOURCE, NetworkRole.TERMINAL);
      SavedSection storage = (SavedSection)this.sendWith(Context2.SAVED_SECTION, NetworkRole.TERMINAL);
      BoundedIntParam numericField1 = new BoundedIntParam("Ethernet QHour last index", Category.ETHERNET_QHOUR_LAST_INDEX, new ObjectInstance(0), true);
      ActionPanel controlPanel = new ActionPanel(context, this.getStatus(), this.reporter, numericField1);
      BoundedIntParam numericField2 = new BoundedIntParam("Ethernet Day last index", Category.ETHERNET_DAY_LAST_INDEX, new ObjectInstance(0), true);
      ActionPanel dayCounter = new ActionPanel(context, this.getStatus(), this.reporter, numericField2);
      IndexTracker dayTracker = new IndexTracker(context, this.context, this.config, clock, dayCounter, IndexTracker.DAY);
      IndexTracker intervalTracker = new IndexTracker(context, this.context, this.config, clock, controlPanel, IndexTracker.QUARTER_HOUR);
      HistoryWidget weeklyPanel = new HistoryWidget(context, intervalTracker, 672, signalSource, storage, Scale.DEFAULT);
      HistoryWidget dailyPanel = new HistoryWidget(context, dayTracker, 30, signalSource, storage, Scale.DEFAULT);
      return new ChoiceComponent(context, weeklyPanel, dailyPanel);
   }

   private BaseInterface createItemListPanel(Context context) {
      Configurator dataSource = (Configurator)this.sendDefault(Context2.PORT_MODE_CONFIGURATOR);
      return new PriorityPanel2(dataSource, context);
   }

   /**
    * VLAN config table joining CHANNEL_TABLE, the VLAN_PORT_MODEL holder, COMPONENT_PANEL and
    * CHANNEL_SOURCE, each fetched with sendDefault.
    */
   private BaseInterface createChannelStatus(Context context) {
      ChannelTable tableSource = (ChannelTable)this.sendDefault(Context2.CHANNEL_TABLE);
      ValueHolder holder = (ValueHolder)this.sendDefault(Context2.VLAN_PORT_MODEL);
      ComponentGroup componentPanel = (ComponentGroup)this.sendDefault(Context2.COMPONENT_PANEL);
      ResourceManager alarmSource = (ResourceManager)this.sendDefault(Context2.CHANNEL_SOURCE);
      return new VlanConfigTable(context, tableSource, holder, componentPanel, alarmSource);
   }

   /**
    * Component group over COMPONENT_SOURCE and VLAN_PORT_MODEL, with a TributaryCollection binder
    * attached.
    */
   private BaseInterface createComponentGroup(Context context) {
      StateNode source = (StateNode)this.sendDefault(Context2.COMPONENT_SOURCE);
      ValueHolder holder = (ValueHolder)this.sendDefault(Context2.VLAN_PORT_MODEL);
      ComponentGroup componentPanel = new ComponentGroup(context, source, holder);
      TributaryCollection tracker = new TributaryCollection(context.getName(), this.context, this.config, componentPanel);
      componentPanel.attach((BaseInterface)tracker);
      return componentPanel;
   }

   private BaseInterface createPortTable(Context context) {
      return new PortTable(context);
   }

   /**
    * Channel table over BRIDGE_PANEL and VLAN_PORT_MODEL with a ChannelTableBinder attached.
    * createChannelStatus, createResourceManager, createPortTable2 and createEthernetBridge all
    * fetch it by CHANNEL_TABLE.
    */
   private BaseInterface createChannelTable(Context context) {
      SettingsModel portList = (SettingsModel)this.sendDefault(Context2.BRIDGE_PANEL);
      ValueHolder holder = (ValueHolder)this.sendDefault(Context2.VLAN_PORT_MODEL);
      ChannelTable viewModel = new ChannelTable(context, portList, holder);
      ChannelTableBinder tableBinder = new ChannelTableBinder(context.getName(), this.context, this.config, viewModel);
      viewModel.attach((BaseInterface)tableBinder);
      return viewModel;
   }

   /**
    * Fetches CHANNEL_CAPACITY here as a CapacitySource, local only. The manager also takes the
    * lazily built environment and the terminal's partner-unit controller, and refreshes at an
    * interval of 4000.
    */
   private BaseInterface createPortView(Context context) {
      CapacitySource source = (CapacitySource)this.sendWith(Context2.CHANNEL_CAPACITY, NetworkRole.LOCAL_ONLY);
      PartnerUnitController unitController = (PartnerUnitController)this.sendWith(Context2.PARTNER_UNIT, NetworkRole.TERMINAL);
      ResourceManager resourceManager = new ResourceManager(context, this.environment(), this.getStatus(), this.reporter, source, unitController);
      resourceManager.setRefreshInterval(4000);
      return resourceManager;
   }

   /**
    * STATUS_PANEL comes here and PORT_PANEL goes to createPortTable2. Both build a PortTablePanel
    * from CHANNEL_SOURCE and CHANNEL_TABLE, and each call makes a new panel.
    */
   private BaseInterface createResourceManager(Context context) {
      ResourceManager alarmSource = (ResourceManager)this.sendDefault(Context2.CHANNEL_SOURCE);
      ChannelTable model = (ChannelTable)this.sendDefault(Context2.CHANNEL_TABLE);
      return new PortTablePanel(context, alarmSource, model);
   }

   /**
    * Same construction as createResourceManager, reached through PORT_PANEL.
    */
   private BaseInterface createPortTable2(Context context) {
      ResourceManager alarmSource = (ResourceManager)this.sendDefault(Context2.CHANNEL_SOURCE);
      ChannelTable model = (ChannelTable)this.sendDefault(Context2.CHANNEL_TABLE);
      return new PortTablePanel(context, alarmSource, model);
   }

   /**
    * TC capability flag panel; createChartPanel fetches it by TC_CAPABILITY as its settings.
    */
   private BaseInterface createFlaggedPanel(Context context) {
      FlaggedPanel flaggedPanel = new FlaggedPanel(context);
      TcCapabilityOption flagSetting = new TcCapabilityOption(context.getName(), this.context, this.config, flaggedPanel);
      flaggedPanel.attach((BaseInterface)flagSetting);
      return flaggedPanel;
   }

   /**
    * The sampler polls on its own at an interval of 4000 and fetches nothing.
    */
   private BaseInterface createSampler(Context context) {
      ChannelSampler panel = new ChannelSampler(context, this.getStatus(), this.reporter);
      panel.setInterval(4000);
      return panel;
   }

   /**
    * Stats panel combining CHANNEL_SAMPLER data with TC_CAPABILITY settings, CHANNEL_CAPACITY and
    * CHANNEL_SOURCE.
    */
   private BaseInterface createChartPanel(Context context) {
      ChannelCapacityModel channelSource = (ChannelCapacityModel)this.sendDefault(Context2.CHANNEL_CAPACITY);
      ResourceManager alarmSource = (ResourceManager)this.sendDefault(Context2.CHANNEL_SOURCE);
      BaseUpdatable statsSource = (BaseUpdatable)this.sendDefault(Context2.CHANNEL_SAMPLER);
      FlaggedPanel settings = (FlaggedPanel)this.sendDefault(Context2.TC_CAPABILITY);
      return new ChannelStatsPanel(context, statsSource, settings, channelSource, alarmSource);
   }

   /**
    * VLAN port model with a ModeOperation binder. Other builders fetch VLAN_PORT_MODEL and cast it
    * either to ValueHolder or to VlanPortModel.
    */
   private BaseInterface createModeTable(Context context) {
      VlanPortModel lag = new VlanPortModel(context);
      ModeOperation lagBinder = new ModeOperation(context.getName(), this.context, this.config, lag);
      lag.attach((BaseInterface)lagBinder);
      return lag;
   }

   /**
    * Bridge items panel over the local PORT_DATA_SOURCE, with an EthernetBridgeItems binder
    * attached.
    */
   private BaseInterface createBandPanel(Context context) {
      PortDataSource model = (PortDataSource)this.sendWith(Context2.PORT_DATA_SOURCE, NetworkRole.LOCAL_ONLY);
      BridgeItemsPanel panel = new BridgeItemsPanel(context, model);
      EthernetBridgeItems itemBinder = new EthernetBridgeItems(context.getName(), this.context, this.config, panel);
      panel.attach((BaseInterface)itemBinder);
      return panel;
   }

   /**
    * Ethernet channel model joining the local PORT_DATA_SOURCE, VLAN_PORT_MODEL and
    * CHANNEL_CAPACITY, with RstpChannelState attached. createModeSource feeds this model into the
    * RSTP bridge model.
    */
   private BaseInterface createVlanPanel(Context context) {
      PortDataSource source = (PortDataSource)this.sendWith(Context2.PORT_DATA_SOURCE, NetworkRole.LOCAL_ONLY);
      VlanPortModel lag = (VlanPortModel)this.sendWith(Context2.VLAN_PORT_MODEL, NetworkRole.LOCAL_ONLY);
      ChannelCapacityModel channelSource = (ChannelCapacityModel)this.sendWith(Context2.CHANNEL_CAPACITY, NetworkRole.LOCAL_ONLY);
      EthernetChannelModel panel = new EthernetChannelModel(context, source, lag, channelSource);
      RstpChannelState stateTracker = new RstpChannelState(context.getName(), this.context, this.config, panel);
      panel.attach((BaseInterface)stateTracker);
      return panel;
   }

   /**
    * The binder is bound to the source's dataModel field rather than to the source itself. Its
    * name is the context name plus " DataSource".
    */
   private BaseInterface createDataSourcePanel(Context context) {
      PortDataSource model = new PortDataSource(context);
      BindingGroup binder = new BindingGroup(context.getName() + " DataSource", this.context, this.config, model.dataModel);
      model.attach((BaseInterface)binder);
      return model;
   }

   /**
    * Ethernet ports panel over PORT_DATA_SOURCE and VLAN_PORT_MODEL, given an Nk binder.
    */
   private BaseInterface createEthernetPanel(Context context) {
      PortDataSource source = (PortDataSource)this.sendWith(Context2.PORT_DATA_SOURCE, NetworkRole.LOCAL_ONLY);
      VlanPortModel lag = (VlanPortModel)this.sendWith(Context2.VLAN_PORT_MODEL, NetworkRole.LOCAL_ONLY);
      EthernetPorts panel = new EthernetPorts(context, source, lag);
      Nk rwSetting = new Nk(context.getName(), this.context, this.config, panel);
      panel.attach((BaseInterface)rwSetting);
      return panel;
   }

   /**
    * The bridge model is built from ETHERNET_PORTS, ETHERNET_CHANNEL_MODEL, BRIDGE_ITEMS and
    * PORT_DATA_SOURCE.
    */
   private BaseInterface createEthernetBridge(Context context) {
      BridgeItemsPanel panel = (BridgeItemsPanel)this.sendDefault(Context2.BRIDGE_ITEMS);
      EthernetChannelModel channelModel = (EthernetChannelModel)this.sendDefault(Context2.ETHERNET_CHANNEL_MODEL);
      EthernetPorts ports = (EthernetPorts)this.sendDefault(Context2.ETHERNET_PORTS);
      PortDataSource source = (PortDataSource)this.sendDefault(Context2.PORT_DATA_SOURCE);
      ChannelTable model = (ChannelTable)this.sendDefault(Context2.CHANNEL_TABLE);
      ResourceManager alarmSource = (ResourceManager)this.sendDefault(Context2.CHANNEL_SOURCE);
      VlanPortModel lag = (VlanPortModel)this.sendDefault(Context2.VLAN_PORT_MODEL);
      ChannelCapacityModel channelSource = (ChannelCapacityModel)this.sendDefault(Context2.CHANNEL_CAPACITY);
      TuneModel tuneModel = (TuneModel)this.sendDefault(Context2.RADIO_PANEL);
      return new BridgeModel(context, ports, channelModel, panel, source);
   }

   /**
    * Settings panel polling PORT_DATA_SOURCE at an interval of 4000; createCapacityPanel and
    * createRadioPanel follow the same shape with other panel classes.
    */
   private BaseInterface createBridgeModel(Context context) {
      PortDataSource portSource = (PortDataSource)this.sendDefault(Context2.PORT_DATA_SOURCE);
      SettingsPanel settingsPanel = new SettingsPanel(context, this.getStatus(), this.reporter, portSource);
      settingsPanel.setInterval(4000);
      return settingsPanel;
   }

   private BaseInterface createCapacityPanel(Context context) {
      PortDataSource portSource = (PortDataSource)this.sendDefault(Context2.PORT_DATA_SOURCE);
      RadioPanel radioPanel = new RadioPanel(context, this.getStatus(), this.reporter, portSource);
      radioPanel.setInterval(4000);
      return radioPanel;
   }

   private BaseInterface createRadioPanel(Context context) {
      PortDataSource portSource = (PortDataSource)this.sendDefault(Context2.PORT_DATA_SOURCE);
      ProtectionConfigPanel configPanel = new ProtectionConfigPanel(context, this.getStatus(), this.reporter, portSource);
      configPanel.setInterval(4000);
      return configPanel;
   }

   /**
    * Policy event set combining several inputs: ALARM_VIEW, which buildResponse creates;
    * ALARM_CONTROLLER; the terminal's policy settings; and the reporter's position. The OID prefix
    * string is passed as its owner.
    */
   private BaseInterface createProtectionPanel(Context context) {
      ProductCatalog catalog = (ProductCatalog)this.sendDefault(Context2.ALARM_VIEW);
      SettingsVisitor visitor = (SettingsVisitor)this.sendDefault(Context2.ALARM_CONTROLLER);
      PolicySettings settings = (PolicySettings)this.sendWith(Context2.POLICY_SETTINGS, NetworkRole.TERMINAL);
      ComponentIcon hint = this.reporter.getPosition();
      String owner = this.buildOidPrefix();
      return new PolicyEventSet(context.getName(), catalog, visitor, settings, hint, owner, this.reporter, context);
   }

   /**
    * Information view built from the terminal configuration, the cached environment, the reporter
    * and a NoItemsProvider.
    */
   private BaseInterface createInformationView(Context context) {
      Configuration configuration = (Configuration)this.sendWith(Context2.CONFIGURATION, NetworkRole.TERMINAL);
      return new InformationView(context, this.environment(), configuration, this.reporter, new NoItemsProvider(new NamedContext("")));
   }

   /**
    * Capacity-type sync joining two components. HANDLER is fetched from the terminal and cast to
    * LtuConfiguration here, while createFilteredCapacity casts it to Handler. The local
    * PORT_COLLECTION is cast to ChannelCollection.
    */
   private BaseInterface createModuleView(Context context) {
      LtuConfiguration handler = (LtuConfiguration)this.sendWith(Context2.HANDLER, NetworkRole.TERMINAL);
      ChannelCollection actionHandler = (ChannelCollection)this.sendWith(Context2.PORT_COLLECTION, NetworkRole.LOCAL_ONLY);
      return new CapacityTypeSync(context, handler, actionHandler);
   }

   /** The environment of the card: the module type of the terminal, as its capabilities report it. */
   private Environment environment() {
      // Built on first use and cached, so the STATE fetch from the terminal runs once per factory
      // and later calls return the same Environment.
      if (this.environment == null) {
         this.environment = new Environment((RouteSet)this.sendWith(Context2.STATE, NetworkRole.TERMINAL));
      }
      return this.environment;
   }

   /**
    * Null until environment() first runs; the builders read it only through that method.
    */
   private Environment environment;
}
