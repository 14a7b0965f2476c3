package unnamed;

/**
 * The request handler of the terminal's own scope: it builds the parts of the terminal model
 * (ComponentModel) and what screens ask the terminal for. The parts that read the terminal
 * start reading as soon as they are built.
 * <ul>
 * <li>MODEL is put into the scope by the model itself; STATUS_REQUEST and COMPONENT_MODEL give
 * the model, so ProtocolHandler.getStatus() reaches its registry;</li>
 * <li>CHILDREN: the terminal's nodes (NodeList), made of PRIMARY_GROUP, the card and unit nodes
 * built from the inventory the terminal reports (NodeGroup), SECONDARY_GROUP, the protection
 * pairs over them, and the auxiliary and Ethernet tributary nodes over the auxiliary and
 * Ethernet cards (AuxiliaryUnits);</li>
 * <li>RESOLVER: the terminal's IP interfaces (ComponentResolver);</li>
 * <li>DISPATCHER: the dispatcher the model's changes are sent through (DispatchSource);</li>
 * <li>STATE: the terminal's capabilities, as the process factory builds them (createRenderer);</li>
 * <li>EVENTS: the terminal's configuration events (ConfigurationEvents);</li>
 * <li>CONTENT_MODEL and DIRECTION_MODEL: the address the terminal is reached at, and the one it
 * will be reached at once the changes are sent (ModelHolder).</li>
 * <li>PLUGIN_MODEL: the modules the module views offer (PluginModel over CHILDREN);
 * CHANNEL_MODEL: the alarm level of each module they show (NodeAlarmLevels);
 * the terminal's identity and clock, and its IP networking (createIdentity, createNetwork);
 * CONFIGURATION_MODEL: the slot table the card nodes are built from (PortStatusModel), and
 * CONFIGURATION: whether each plug-in is the one configured (PlugInConfiguration over it);
 * NCC_PORT: which AUX ports carry NMS data (NccPortController over CIRCUITS and STATE);
 * CIRCUITS: the terminal's circuits over its nodes (CircuitRegistry);
 * PROTECTION_PAIRS, PROTECTION_CONFIGURATION, PARTNER_UNIT: the protection pairs, the model of
 * the protection screen and the partner unit (createProtection); DATE_AND_TIME: the terminal's
 * date and time (DateTimeSource);

 * SOFTWARE_LOAD: the software of the plug-ins (SoftwareLoadPanel, see SoftwareLoadFactory);
 * for the performance screens, SENSOR_SOURCE: whether the modules' sensor readings are taken
 * (SensorSource), SENSOR_SETTING: the terminal's identity, SENSOR_LIMITS: the model;
 * licensing, security and configuration backup (LICENSE, LICENSE_FILE, INTERFACES, SECURITY_KEY,
 * ACTIVATION_KEY, USER_PASSWORDS, CONFIGURATION_BACKUP, PARTS): see TerminalAccessModels.</li>
 * </ul>
 */
public class ChannelSupplierHost extends AbstractResponder
{
    /** The bytes the terminal puts before the arcs of an event's OID in its event log. */
    public static final byte[] EVENT_OID_PREFIX = { 1, 3, 6, 1, 4, 1 };

    /** The labels of the cards and positions. */
    public final LabelProvider labels;
    /** What the terminal reports it is made of, once PRIMARY_GROUP is built. */
    private InventorySource inventory;

    public ChannelSupplierHost(Coupling coupling, ProcessContext context, LabelProvider labels, Bus bus,
            NodeSource nodeSource, ProtectionListener listener)
    {
        super(coupling, context, bus, nodeSource, null, listener);
        Checks.requireNonNull(labels);
        this.labels = labels;
    }

    public ChangeListener4 dispatch(Keys key, Described data)
    {
        if (key == Keys.STATUS_REQUEST || key == Keys.COMPONENT_MODEL || key == Keys.SENSOR_LIMITS)
            return getModel();
        if (key == Keys.SENSOR_SOURCE)
            return new SensorSource(data);
        if (key == Keys.SENSOR_SETTING)
            return sendDefault(Keys.SITE_IDENTITY);
        if (key == Keys.CHILDREN)
            return started(createChildren(data));
        if (key == Keys.PRIMARY_GROUP)
            return started(createCards(data));
        if (key == Keys.SECONDARY_GROUP)
            return started(createPairs(data));
        if (key == Keys.RESOLVER)
            return started(new ComponentResolver(data, getStatus()));
        if (key == Keys.DISPATCHER)
            return new DispatchSource(data);
        if (key == Keys.STATE)
            return started(getModel().settings.createRenderer(context, config));
        if (key == Keys.EVENTS)
            return started(new ConfigurationEvents(data, getStatus()));
        if (key == Keys.CONTENT_MODEL || key == Keys.DIRECTION_MODEL)
            return new ModelHolder(data);
        if (key == Keys.PLUGIN_MODEL)
            return new PluginModel(data, (NodeList) sendDefault(Keys.CHILDREN));
        if (key == Keys.CHANNEL_MODEL)
            return new NodeAlarmLevels(data);
        ChangeListener4 identity = createIdentity(key, data);
        if (identity != null)
            return identity;
        ChangeListener4 network = createNetwork(key, data);
        if (network != null)
            return network;
        ChangeListener4 protection = createProtection(key, data);
        if (protection != null)
            return protection;
        if (key == Keys.CIRCUITS)
            return started(new CircuitRegistry(data, getStatus(), (NodeList) sendDefault(Keys.CHILDREN)));
        if (key == Keys.CIRCUIT_LOOPBACK)
        {
            BoundTextField loopback = new BoundTextField(data);
            loopback.addListener(new CircuitLoopbackCommand(data.describe(), context, config, loopback));
            return loopback;
        }
        if (key == Keys.CONFIGURATION)
            return new PlugInConfiguration(data, (PortStatusModel) sendDefault(Keys.CONFIGURATION_MODEL));
        if (key == Keys.NCC_PORT)
        {
            RouteSet routes = (RouteSet) sendDefault(Keys.STATE);
            NccPortController ports = new NccPortController((ConnectionRegistry) sendDefault(Keys.CIRCUITS), routes,
                    null, data);
            // The modes follow the terminal's mode from now on; a mode already read is taken at once.
            if (routes.getRoute() != null)
                ports.onSourceChanged(new ChangeEvent3(routes, null));
            return ports;
        }
        if (key == Keys.CONFIGURATION_MODEL)
        {
            sendDefault(Keys.PRIMARY_GROUP);
            return inventory.getModel();
        }
        if (key == Keys.EVENT_LOG)
            return started(createEventLog(data));
        // What the Ethernet cards' channel capacities are kept and checked against: the packed
        // capacity table kept in the terminal, the modem capacity chosen and the licence state.
        if (key == Keys.PACKED_ENTRY_TABLE)
            return new PackedEntryTable(data, new HistoryStore(data, context, config));
        if (key == Keys.SELECTION)
            return new NullEntryView(data);
        if (key == Keys.LICENSE_STATE)
            return new NullPortState(data);
        if (key == Keys.SOFTWARE_LOAD)
        {
            sendDefault(Keys.PRIMARY_GROUP);
            return SoftwareLoadFactory.create(data, inventory, context, config);
        }
        if (key == Keys.CLEAR_HISTORY || key == Keys.SAVED_SECTION)
            return ((EventModel) sendDefault(Keys.EVENT_LOG)).getClearTime();
        ChangeListener4 access = TerminalAccessModels.build(this, key, data);
        if (access != null)
            return access;
        ChangeListener4 alarms = AlarmModels.build(this, key, data, CardType.TERMINAL);
        if (alarms != null)
            return alarms;
        return createResponse(key, data);
    }

    /** The terminal model this handler builds for. */
    public final ComponentModel getModel()
    {
        return (ComponentModel) sendDefault(Keys.MODEL);
    }

    /**
     * The terminal's nodes: the card and unit nodes, the protection pairs over them and the
     * auxiliary and Ethernet tributary nodes over the auxiliary and Ethernet cards (AuxiliaryUnits).
     */
    private NodeList createChildren(Described data)
    {
        NodeList nodes = new NodeList(data);
        ChildSource cards = (ChildSource) sendDefault(Keys.PRIMARY_GROUP);
        nodes.add(cards);
        nodes.add((ChildSource) sendDefault(Keys.SECONDARY_GROUP));
        nodes.add((ChildSource) started(new AuxiliaryUnits(data, cards, context, getModel().settings, engine)));
        return nodes;
    }

    /** The card and unit nodes, built from the inventory the terminal reports. */
    private ChildSource createCards(Described data)
    {
        inventory = new InventorySource(data, getStatus(), labels);
        ComponentTreeBuilder builder = new ComponentTreeBuilder(labels, inventory.getAccessor(), inventory, context,
                getModel().settings, engine);
        return new NodeGroup(data, builder, inventory.getModel(), new Context3[0]);
    }

    /**
     * The protection configuration: PROTECTION_PAIRS, the terminal's protection pairs (read and
     * written by a ProtectionPairTable); PROTECTION_CONFIGURATION, the model of the protection
     * screen over them; PARTNER_UNIT, this unit as one unit of a protected pair of units (its role
     * read and written by a UnitRoleSetting, the units' addresses from PartnerAddresses).
     */
    private ChangeListener4 createProtection(Keys key, Described data)
    {
        if (key == Keys.PROTECTION_PAIRS)
        {
            RouteSet routes = (RouteSet) sendDefault(Keys.STATE);
            ProtectionPairManager pairs = new ProtectionPairManager(data, getModel(), routes);
            protectionTable = new ProtectionPairTable(data.describe(), context, config, pairs,
                    (ChildSource) sendDefault(Keys.PRIMARY_GROUP), (PairGroup) sendDefault(Keys.SECONDARY_GROUP));
            pairs.bind(protectionTable, true);
            pairs.addListener(protectionTable);
            return pairs;
        }
        if (key == Keys.PROTECTION_CONFIGURATION)
        {
            ProtectionPairManager pairs = (ProtectionPairManager) sendDefault(Keys.PROTECTION_PAIRS);
            return started(new ProtectionRegistry(data, (ChildSource) sendDefault(Keys.PRIMARY_GROUP),
                    (ChildSource) sendDefault(Keys.SECONDARY_GROUP), pairs, protectionTable));
        }
        if (key == Keys.PARTNER_UNIT)
        {
            final RouteSet routes = (RouteSet) sendDefault(Keys.STATE);
            ProtectionPairManager pairs = (ProtectionPairManager) sendDefault(Keys.PROTECTION_PAIRS);
            PartnerAddresses addresses = (PartnerAddresses) started(new PartnerAddresses(data, getStatus()));
            PartnerUnitController unit = new PartnerUnitController(new NamedContext(data.describe()),
                    new Environment(routes), new UnitEvents(getModel()), pairs, addresses, routes);

            final UnitRoleSetting role = new UnitRoleSetting(data.describe(), context, config, unit);
            unit.bind(role, true);
            unit.addListener(role);
            // The role takes only once the terminal's mode was read: read it again then.
            routes.addListener(new ValueChangeListener2()
            {
                private boolean read;

                public void onValueChanged(ChangeEvent3 event)
                {
                    if (!read && routes.isReady())
                    {
                        read = true;
                        role.load();
                    }
                }
            });
            return unit;
        }
        if (key == Keys.DATE_AND_TIME)
        {
            // The terminal's date and time (TIME_KEY): the zone a ring's unwrap time of day is in.
            return started(new DateTimeSource(getStatus(), config, new NamedContext(data.describe())));
        }
        return null;

    }

    /** The binder of the protection pairs, once PROTECTION_PAIRS is built. */
    private ProtectionPairTable protectionTable;

    /** The protection pairs over the card nodes. */

    private ChildSource createPairs(Described data)
    {
        ChildSource cards = (ChildSource) sendDefault(Keys.PRIMARY_GROUP);
        return new PairGroup(data, getStatus(), cards, context, getModel().settings, engine);
    }

    /**
     * The terminal's event log: read by a TrapSender (rows after the last one read, when the log's
     * last-change index moves and every 5 s), with the history clear time kept in the terminal.
     */
    private EventModel createEventLog(Described data)
    {
        ActionPanel lastChange = new ActionPanel(data, getStatus(), config, new BoundedIntParam(
            "Event Log Last Change Index", Attributes.EVENT_LOG_LAST_CHANGE_INDEX, new ObjectInstance(0)));
        TrapSender sender = new TrapSender(data, EVENT_OID_PREFIX, context, config, lastChange);
        return new EventModel(data, sender, new HistoryStore(data, context, config));
    }

    /**
     * The terminal's identity and clock: its name and site (SITE_IDENTITY: SiteIdentity), the
     * site's contact, grid reference and notes (ROUTE_INFO: SiteInfo), its unit type
     * (MODULE_SETTINGS: the inventory's ModuleSettings) and its clock source (CLOCK_SOURCE: the
     * source locked by hand, MANUAL_CLOCK_SOURCE: ValueItem, with the source online and its
     * switch count, TimedCounterModule, in a StateTracker). Null for any other key.
     */
    private ChangeListener4 createIdentity(Keys key, Described data)
    {
        if (key == Keys.SITE_IDENTITY)
        {
            SiteIdentity identity = new SiteIdentity(data);
            identity.addListener(new TerminalNameItem(data.describe(), context, config, identity));
            return identity;
        }
        if (key == Keys.ROUTE_INFO)
        {
            SiteInfo info = new SiteInfo(data);
            info.addListener(new SiteInfoMessage(data.describe(), context, config, info));
            return info;
        }
        if (key == Keys.MODULE_SETTINGS)
        {
            sendDefault(Keys.PRIMARY_GROUP);
            return inventory.getSettings();
        }
        if (key == Keys.MANUAL_CLOCK_SOURCE)
        {
            ValueItem locked = new ValueItem(data);
            locked.addListener(new ManualClockTimer(data.describe(), context, config, locked));
            return locked;
        }
        if (key == Keys.CLOCK_SOURCE)
        {
            TimedCounterModule online = new TimedCounterModule(data.describe(), getStatus(), config, data);
            online.refreshAll();
            return started(new StateTracker((ValueItem) sendDefault(Keys.MANUAL_CLOCK_SOURCE), online, data));
        }
        return null;
    }

    /**
     * The terminal's IP networking: its interfaces (NETWORK_MODEL: NetworkModel), its DHCP server
     * (DHCP_SETTINGS: DhcpSettings), its static routes (STATIC_ROUTES: RouteList) and the
     * destinations of its SNMP traps (TRAP_DESTINATIONS: ItemList2), each read and written
     * through its binder. Null for any other key.
     */
    private ChangeListener4 createNetwork(Keys key, Described data)
    {
        if (key == Keys.NETWORK_MODEL)
        {
            NetworkModel network = new NetworkModel(data);
            network.addListener(new IpInterfaceTable(data.describe(), context, config, network));
            return network;
        }
        if (key == Keys.DHCP_SETTINGS)
        {
            DhcpSettings dhcp = new DhcpSettings(data, (NetworkModel) sendDefault(Keys.NETWORK_MODEL));
            dhcp.addListener(new BindingGroup(data.describe(), context, config, dhcp.settings));
            return dhcp;
        }
        if (key == Keys.STATIC_ROUTES)
        {
            RouteList routes = new RouteList(data, (NetworkModel) sendDefault(Keys.NETWORK_MODEL));
            routes.addListener(new StaticRouteTable(data.describe(), context, config, routes));
            return routes;
        }
        if (key == Keys.TRAP_DESTINATIONS)
        {
            ItemList2 destinations = new ItemList2(data);
            destinations.addListener(new TrapDestinationsParam(data.describe(), context, config, destinations));
            return destinations;
        }
        return null;
    }

    /** Attaches a part that reads the terminal, so it reads from now on. */
    private static ChangeListener4 started(ChangeListener4 part)
    {
        if (part instanceof BaseComponent)
            ((BaseComponent) part).attach();
        return part;
    }
}
