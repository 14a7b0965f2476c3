package unnamed;

/**
 * The keys under which the card factories build components and the screens look them up
 * (Coupling.create, ProtocolHandler.dispatch, ModelIdentifier). Each constant is an object of its
 * own and keys are compared by identity; the name only makes a key readable (toString, request
 * names). {@link Context2} is a second name for this holder, so Context2.X is the same object as
 * Keys.X.
 */
public class Keys
{
    private final String name;

    Keys(String name)
    {
        this.name = name;
    }

    public final String toString()
    {
        return name;
    }

    public static final Keys ACTIVATION_KEY = new Keys("ACTIVATION_KEY");
    public static final Keys AGGREGATE_INDICATOR = new Keys("AGGREGATE_INDICATOR");
    public static final Keys ALARM_CONTROLLER = new Keys("ALARM_CONTROLLER");
    public static final Keys ALARM_OUTPUT = new Keys("ALARM_OUTPUT");
    public static final Keys ALARM_OUTPUT_PORT = new Keys("ALARM_OUTPUT_PORT");
    public static final Keys ALARM_REGISTRY = new Keys("ALARM_REGISTRY");
    public static final Keys ALARM_SECTION = new Keys("ALARM_SECTION");
    public static final Keys ALARM_STATE = new Keys("ALARM_STATE");
    public static final Keys ALARM_THRESHOLDS = new Keys("ALARM_THRESHOLDS");
    public static final Keys AP_SETTINGS = new Keys("AP_SETTINGS");
    public static final Keys ATPC_FADE_MARGIN = new Keys("ATPC_FADE_MARGIN");
    public static final Keys BAND = new Keys("BAND");
    public static final Keys BOARD_PANEL = new Keys("BOARD_PANEL");
    public static final Keys BRIDGE_ITEMS = new Keys("BRIDGE_ITEMS");
    public static final Keys BRIDGE_MODEL = new Keys("BRIDGE_MODEL");
    public static final Keys BRIDGE_PANEL = new Keys("BRIDGE_PANEL");
    public static final Keys CAPACITY_TYPE_SYNC = new Keys("CAPACITY_TYPE_SYNC");
    public static final Keys CARD_INFO = new Keys("CARD_INFO");
    public static final Keys CHANNEL_CAPACITY = new Keys("CHANNEL_CAPACITY");
    public static final Keys CHANNEL_COUNTERS = new Keys("CHANNEL_COUNTERS");
    public static final Keys CHANNEL_ENABLED = new Keys("CHANNEL_ENABLED");
    public static final Keys CHANNEL_MODEL = new Keys("CHANNEL_MODEL");
    public static final Keys CHANNEL_SAMPLER = new Keys("CHANNEL_SAMPLER");
    public static final Keys CHANNEL_SETTING = new Keys("CHANNEL_SETTING");
    public static final Keys CHANNEL_SETTINGS = new Keys("CHANNEL_SETTINGS");
    public static final Keys CHANNEL_SOURCE = new Keys("CHANNEL_SOURCE");
    public static final Keys CHANNEL_STATS = new Keys("CHANNEL_STATS");
    public static final Keys CHANNEL_STATUS = new Keys("CHANNEL_STATUS");
    public static final Keys CHANNEL_TABLE = new Keys("CHANNEL_TABLE");
    public static final Keys CHILDREN = new Keys("CHILDREN");
    public static final Keys CIRCUIT_OIDS = new Keys("CIRCUIT_OIDS");
    /** The circuit looped back at the terminal: its name and whether the loopback is on (BoundTextField). */
    public static final Keys CIRCUIT_LOOPBACK = new Keys("CIRCUIT_LOOPBACK");
    /** The terminal's circuits (CircuitRegistry), at the terminal. */
    public static final Keys CIRCUITS = new Keys("CIRCUITS");
    public static final Keys CLEAR_HISTORY = new Keys("CLEAR_HISTORY");
    public static final Keys CLOCK_SOURCE = new Keys("CLOCK_SOURCE");
    public static final Keys COMBINED_PROTECTION_GROUP = new Keys("COMBINED_PROTECTION_GROUP");
    public static final Keys COMBO_BOX_VIEW = new Keys("COMBO_BOX_VIEW");
    public static final Keys COMMON_EQUIPMENT = new Keys("COMMON_EQUIPMENT");
    public static final Keys COMMUNITY = new Keys("COMMUNITY");
    public static final Keys COMPONENT = new Keys("COMPONENT");
    public static final Keys COMPONENT_MODEL = new Keys("COMPONENT_MODEL");
    public static final Keys COMPONENT_PANEL = new Keys("COMPONENT_PANEL");
    public static final Keys COMPONENT_SOURCE = new Keys("COMPONENT_SOURCE");
    public static final Keys COMPOSITE_VIEW = new Keys("COMPOSITE_VIEW");
    /** The alarm view of a card (its alarm definitions): COMPOSITE_VIEW under the card factories' names. */
    public static final Keys ALARM_VIEW = COMPOSITE_VIEW;
    public static final Keys CONFIGURATION = new Keys("CONFIGURATION");
    public static final Keys CONFIGURATION_MODEL = new Keys("CONFIGURATION_MODEL");
    public static final Keys CONFIGURATION_VIEW = new Keys("CONFIGURATION_VIEW");
    public static final Keys CONFIG_VIEW = new Keys("CONFIG_VIEW");
    public static final Keys CONNECTION_MONITOR = new Keys("CONNECTION_MONITOR");
    public static final Keys CONTENT_MODEL = new Keys("CONTENT_MODEL");
    /** The alarm view of a card (its alarm definitions), as the SDH multiplex card's factory names it. */
    public static final Keys CONTEXT = COMPOSITE_VIEW;
    public static final Keys CONTROLLER_CARD = COMPOSITE_VIEW;
    public static final Keys COUNTDOWN = new Keys("COUNTDOWN");
    public static final Keys COUNTDOWN_ALIAS = new Keys("COUNTDOWN_ALIAS");
    public static final Keys DAILY_AUDIT = new Keys("DAILY_AUDIT");
    public static final Keys DATE_AND_TIME = new Keys("DATE_AND_TIME");
    /** The terminal's clock as the protected pairs' views take it: its date and time. */
    public static final Keys CLOCK = DATE_AND_TIME;
    public static final Keys DETAILS = new Keys("DETAILS");
    public static final Keys DIRECTION_MODEL = new Keys("DIRECTION_MODEL");
    public static final Keys DISPATCHER = new Keys("DISPATCHER");
    public static final Keys DUAL_CHANNEL = new Keys("DUAL_CHANNEL");
    public static final Keys DUAL_STATE = new Keys("DUAL_STATE");
    public static final Keys ENTRY_LIST = new Keys("ENTRY_LIST");
    public static final Keys ESON_BOARD_DATA = new Keys("ESON_BOARD_DATA");
    public static final Keys ESON_BOARD_STATUS = new Keys("ESON_BOARD_STATUS");
    public static final Keys ETHERNET_CHANNEL_MODEL = new Keys("ETHERNET_CHANNEL_MODEL");
    public static final Keys ETHERNET_PORTS = new Keys("ETHERNET_PORTS");
    public static final Keys ETHERNET_TRIBUTARY = new Keys("ETHERNET_TRIBUTARY");
    public static final Keys EVENTS = new Keys("EVENTS");
    public static final Keys EVENT_ALARM = new Keys("EVENT_ALARM");
    public static final Keys EVENT_LOG = new Keys("EVENT_LOG");
    public static final Keys EVENT_MONITOR = new Keys("EVENT_MONITOR");
    public static final Keys EVENT_OID_PANEL = new Keys("EVENT_OID_PANEL");
    public static final Keys EVENT_PANEL = new Keys("EVENT_PANEL");
    public static final Keys EVENT_SOURCE_PANEL = new Keys("EVENT_SOURCE_PANEL");
    public static final Keys FILTER = new Keys("FILTER");
    public static final Keys FILTERED_CAPACITY = new Keys("FILTERED_CAPACITY");
    public static final Keys BRIDGE = FILTERED_CAPACITY;
    public static final Keys FILTER_MODEL = new Keys("FILTER_MODEL");
    public static final Keys FIRST_SLOT_STATE = new Keys("FIRST_SLOT_STATE");
    public static final Keys FORM_MODEL = new Keys("FORM_MODEL");
    public static final Keys FORWARD_POWER = new Keys("FORWARD_POWER");
    public static final Keys FRAME = BRIDGE_MODEL;
    public static final Keys HANDLER = new Keys("HANDLER");
    public static final Keys HELP_TREE_MODEL = new Keys("HELP_TREE_MODEL");
    /**
     * The G.826 history of a link or tributary (a HistoryModel), as the history chart asks for it;
     * the radio card builds it as HISTORY_PAIR, the links and tributaries as G826_TIMELINES.
     */
    public static final Keys HISTORY = new Keys("HISTORY");
    public static final Keys HISTORY_PAIR = HISTORY;
    public static final Keys G826_TIMELINES = HISTORY;
    public static final Keys HISTORY_VIEW = new Keys("HISTORY_VIEW");
    public static final Keys HUB_BOARD_DATA = new Keys("HUB_BOARD_DATA");
    public static final Keys INDICATOR = new Keys("INDICATOR");
    public static final Keys INFORMATION_VIEW = new Keys("INFORMATION_VIEW");
    public static final Keys INTERFACES = new Keys("INTERFACES");
    public static final Keys ITEM_CHOOSER = new Keys("ITEM_CHOOSER");
    public static final Keys ITEM_LIST = new Keys("ITEM_LIST");
    public static final Keys ITEM_SOURCE = new Keys("ITEM_SOURCE");
    public static final Keys LICENSE = new Keys("LICENSE");
    public static final Keys LICENSE_FILE = new Keys("LICENSE_FILE");
    public static final Keys LICENSE_STATE = new Keys("LICENSE_STATE");
    public static final Keys LINE_BOARD_DATA = new Keys("LINE_BOARD_DATA");
    /** The lines of a tributary card: names, in service, line codes, impedances (LineConfig). */
    public static final Keys LINE_CONFIG = new Keys("LINE_CONFIG");
    public static final Keys LINK = new Keys("LINK");
    public static final Keys LINK_CONFIG = new Keys("LINK_CONFIG");
    public static final Keys LINK_STATUS = new Keys("LINK_STATUS");
    public static final Keys LINK_VALUE = new Keys("LINK_VALUE");
    public static final Keys LTU_CONFIGURATION = new Keys("LTU_CONFIGURATION");
    public static final Keys LTU_IDENTIFICATION = new Keys("LTU_IDENTIFICATION");
    public static final Keys LTU_SECTION = new Keys("LTU_SECTION");
    /** The alarm view of a card (its alarm definitions), as the auxiliary card's factory names it. */
    public static final Keys MIB_OBJECTS = COMPOSITE_VIEW;
    public static final Keys MODEL = new Keys("MODEL");
    public static final Keys MODEM_PROFILE_CATEGORY = new Keys("MODEM_PROFILE_CATEGORY");
    public static final Keys MODE_VIEW = new Keys("MODE_VIEW");
    public static final Keys MODULE_SETTINGS = new Keys("MODULE_SETTINGS");
    public static final Keys MONITOR_SOURCE = new Keys("MONITOR_SOURCE");
    public static final Keys MULTIBAND_TYPE_FIELD = new Keys("MULTIBAND_TYPE_FIELD");
    public static final Keys MULTIPLEXED_TRIBUTARY = new Keys("MULTIPLEXED_TRIBUTARY");
    public static final Keys NAMING = new Keys("NAMING");
    public static final Keys NCC_48V_SUPPLY = new Keys("NCC_48V_SUPPLY");
    public static final Keys NCC_PORT = new Keys("NCC_PORT");
    public static final Keys NCC_TEMPERATURE = new Keys("NCC_TEMPERATURE");
    /** The sensor readings of a radio link module and its ODU (LinkSensorModule). */
    public static final Keys RSL = new Keys("RSL");
    public static final Keys PA_TEMPERATURE = new Keys("PA_TEMPERATURE");
    public static final Keys IF_TEMPERATURE = new Keys("IF_TEMPERATURE");
    public static final Keys RX_TEMPERATURE = new Keys("RX_TEMPERATURE");
    public static final Keys SUPPLY_48V = new Keys("SUPPLY_48V");
    public static final Keys SNR = new Keys("SNR");
    public static final Keys NETWORK_VIEW = new Keys("NETWORK_VIEW");
    public static final Keys NODE_COMMON_EQUIPMENT = new Keys("NODE_COMMON_EQUIPMENT");
    public static final Keys NODE_TREE_PANEL = new Keys("NODE_TREE_PANEL");
    /** The alarm states of a node (ALARM_CONTROLLER), as the auxiliary card's factory names them. */
    public static final Keys OID_MANAGER = ALARM_CONTROLLER;
    public static final Keys OID_POLLER = new Keys("OID_POLLER");
    public static final Keys OPTIONS = new Keys("OPTIONS");
    public static final Keys PACKED_ENTRY_TABLE = new Keys("PACKED_ENTRY_TABLE");
    public static final Keys PACKET_SIZE_EDITOR = new Keys("PACKET_SIZE_EDITOR");
    public static final Keys PACKET_SIZE_TARGET = new Keys("PACKET_SIZE_TARGET");
    public static final Keys PAIR = new Keys("PAIR");
    public static final Keys PAIR_ALIAS = new Keys("PAIR_ALIAS");
    public static final Keys PARAM_PAIR = new Keys("PARAM_PAIR");
    public static final Keys PARTNER = new Keys("PARTNER");
    public static final Keys PARTNER_UNIT = new Keys("PARTNER_UNIT");
    public static final Keys PATH_MATCH = new Keys("PATH_MATCH");
    public static final Keys PATH_STATE = new Keys("PATH_STATE");
    public static final Keys PLAIN_READING_PANEL = new Keys("PLAIN_READING_PANEL");
    public static final Keys PLUGIN_MODEL = new Keys("PLUGIN_MODEL");
    public static final Keys POLARITY = new Keys("POLARITY");
    public static final Keys POLICY_EVENTS = new Keys("POLICY_EVENTS");
    public static final Keys POLICY_SETTINGS = new Keys("POLICY_SETTINGS");
    public static final Keys POLLING = new Keys("POLLING");
    public static final Keys PORTS = new Keys("PORTS");
    public static final Keys PORT_COLLECTION = new Keys("PORT_COLLECTION");
    public static final Keys PORT_CONFIG = new Keys("PORT_CONFIG");
    public static final Keys PORT_DATA_SOURCE = new Keys("PORT_DATA_SOURCE");
    public static final Keys PORT_ENTRY_SUMMARY = new Keys("PORT_ENTRY_SUMMARY");
    public static final Keys PORT_MODE_CONFIGURATOR = new Keys("PORT_MODE_CONFIGURATOR");
    public static final Keys PORT_MODE_PRIORITY_PANEL = new Keys("PORT_MODE_PRIORITY_PANEL");
    public static final Keys PORT_PANEL = new Keys("PORT_PANEL");
    public static final Keys PORT = PORT_PANEL;
    public static final Keys PORT_STATE = new Keys("PORT_STATE");
    public static final Keys PORT_STATUS = new Keys("PORT_STATUS");
    public static final Keys PORT_TABLE = new Keys("PORT_TABLE");
    public static final Keys PRIMARY_GROUP = new Keys("PRIMARY_GROUP");
    /** Whether each plug-in is the one configured (CONFIGURATION), as the SDH multiplex card's factory names it. */
    public static final Keys PRODUCT_SOURCE = CONFIGURATION;
    public static final Keys PRODUCT_VIEW = new Keys("PRODUCT_VIEW");
    public static final Keys PROTECTION = new Keys("PROTECTION");
    public static final Keys PROTECTION_CARD_PANEL = COMPOSITE_VIEW;
    public static final Keys PROTECTION_CONFIG = new Keys("PROTECTION_CONFIG");
    public static final Keys PROTECTION_CONFIGURATION = new Keys("PROTECTION_CONFIGURATION");
    public static final Keys PROTECTION_GROUP = new Keys("PROTECTION_GROUP");
    public static final Keys PROTECTION_PAIR = new Keys("PROTECTION_PAIR");
    public static final Keys PROTECTION_PAIRS = new Keys("PROTECTION_PAIRS");
    public static final Keys PROTECTION_SIDE = new Keys("PROTECTION_SIDE");
    public static final Keys PROTECTION_STATUS = new Keys("PROTECTION_STATUS");
    public static final Keys PROTECTION_TYPE = new Keys("PROTECTION_TYPE");
    public static final Keys PROTECTION_VIEW = new Keys("PROTECTION_VIEW");
    public static final Keys QUARTER_HOUR_AUDIT = new Keys("QUARTER_HOUR_AUDIT");
    /**
     * One direction's quarter-hour and daily G.826 history (a SeverityView): the links and
     * tributaries build them as G826_QHOUR / G826_DAILY, the radio card as its audits.
     */
    public static final Keys G826_QHOUR = QUARTER_HOUR_AUDIT;
    public static final Keys G826_DAILY = DAILY_AUDIT;
    public static final Keys RADIO_PANEL = new Keys("RADIO_PANEL");
    public static final Keys RANGE_EDITOR = new Keys("RANGE_EDITOR");
    public static final Keys READING_PANEL = new Keys("READING_PANEL");
    public static final Keys REGENERATOR_COMMON_EQUIPMENT = new Keys("REGENERATOR_COMMON_EQUIPMENT");
    public static final Keys REMOTE_UNIT = new Keys("REMOTE_UNIT");
    public static final Keys REPORTER = new Keys("REPORTER");
    public static final Keys RESOLVER = new Keys("RESOLVER");
    public static final Keys RESPONSE = new Keys("RESPONSE");
    public static final Keys RESULT_TABLE = new Keys("RESULT_TABLE");
    public static final Keys RING_CONNECTION = new Keys("RING_CONNECTION");
    public static final Keys RING_CONNECTIONS = new Keys("RING_CONNECTIONS");
    public static final Keys RING_SETTINGS = new Keys("RING_SETTINGS");
    public static final Keys RING_VIEW = new Keys("RING_VIEW");
    public static final Keys ROUTE_INFO = new Keys("ROUTE_INFO");
    public static final Keys ROUTE_TABLE = new Keys("ROUTE_TABLE");
    public static final Keys RSTP = PACKET_SIZE_EDITOR;
    public static final Keys RSTP_BRIDGE = new Keys("RSTP_BRIDGE");
    public static final Keys CHANNEL = RSTP_BRIDGE;
    public static final Keys SAVED_SECTION = new Keys("SAVED_SECTION");
    public static final Keys SCHEDULER = new Keys("SCHEDULER");
    public static final Keys SECONDARY_GROUP = new Keys("SECONDARY_GROUP");
    public static final Keys SECOND_SLOT_STATE = new Keys("SECOND_SLOT_STATE");
    public static final Keys SECTION_COMMON_EQUIPMENT = new Keys("SECTION_COMMON_EQUIPMENT");
    public static final Keys SECTION_CONFIGURATION = new Keys("SECTION_CONFIGURATION");
    public static final Keys SECURITY_KEY = new Keys("SECURITY_KEY");
    /** The node a screen is shown for: its handler's reporter. */
    public static final Keys SELECTABLE = REPORTER;
    public static final Keys SELECTION = new Keys("SELECTION");
    public static final Keys SELECTION_LIST = new Keys("SELECTION_LIST");
    public static final Keys SENSOR_LIMITS = new Keys("SENSOR_LIMITS");
    public static final Keys SENSOR_PANEL = MONITOR_SOURCE;
    public static final Keys SENSOR_SET = new Keys("SENSOR_SET");
    public static final Keys SENSOR_SETTING = new Keys("SENSOR_SETTING");
    public static final Keys SENSOR_SOURCE = new Keys("SENSOR_SOURCE");
    public static final Keys SERVER_SIGNAL = new Keys("SERVER_SIGNAL");
    public static final Keys SESSION = new Keys("SESSION");
    public static final Keys SETTINGS = new Keys("SETTINGS");
    public static final Keys SETTINGS_PANEL = new Keys("SETTINGS_PANEL");
    public static final Keys SETTINGS_VISITOR = new Keys("SETTINGS_VISITOR");
    public static final Keys SEVERITY = new Keys("SEVERITY");
    public static final Keys SIDE_VALUE = new Keys("SIDE_VALUE");
    public static final Keys SIGNAL_SOURCE = new Keys("SIGNAL_SOURCE");
    public static final Keys SITE_IDENTITY = new Keys("SITE_IDENTITY");
    public static final Keys SPEED_EDITOR = new Keys("SPEED_EDITOR");
    public static final Keys STATE = new Keys("STATE");
    public static final Keys ROUTE_SET = STATE;
    public static final Keys STATUS_EVENT_PANEL = new Keys("STATUS_EVENT_PANEL");
    public static final Keys STATUS_PANEL = new Keys("STATUS_PANEL");
    public static final Keys STATUS_REQUEST = new Keys("STATUS_REQUEST");
    public static final Keys SUPPLY_VOLTAGE = new Keys("SUPPLY_VOLTAGE");
    public static final Keys SYSTEM_ID = new Keys("SYSTEM_ID");
    public static final Keys TABLE_VIEW = new Keys("TABLE_VIEW");
    /** Whether each plug-in is the one configured (CONFIGURATION), as the auxiliary card's factory names it. */
    public static final Keys TASK_MANAGER = CONFIGURATION;
    public static final Keys TC_CAPABILITY = new Keys("TC_CAPABILITY");
    public static final Keys TEMPERATURE = new Keys("TEMPERATURE");
    public static final Keys TERMINAL_STATE = new Keys("TERMINAL_STATE");
    public static final Keys THIRD_SLOT_STATE = new Keys("THIRD_SLOT_STATE");
    public static final Keys THRESHOLD_TRIGGER = new Keys("THRESHOLD_TRIGGER");
    public static final Keys TIM_MODE = new Keys("TIM_MODE");
    public static final Keys TRAFFIC_EVENTS = new Keys("TRAFFIC_EVENTS");
    public static final Keys TREE_SUMMARY = new Keys("TREE_SUMMARY");
    public static final Keys TRIBUTARY_EVENTS = new Keys("TRIBUTARY_EVENTS");
    /** The lines of a tributary card with their signal state and line-facing loopbacks (TributaryLines). */
    public static final Keys TRIBUTARY_LINES = new Keys("TRIBUTARY_LINES");
    /** The bus ports of a tributary card's lines with their radio-facing loopbacks (TributaryLines). */
    public static final Keys BUS_PORTS = new Keys("BUS_PORTS");
    /** A radio's loopback and Tx mute controls (TablePanel over the three controls below and XPIC_STATE). */
    public static final Keys RADIO_CONTROLS = new Keys("RADIO_CONTROLS");
    /** A radio's bus-facing IF loopback, digital loopback and Tx mute (RadioDiagnosticTimer each). */
    public static final Keys RADIO_IF_LOOPBACK = new Keys("RADIO_IF_LOOPBACK");
    public static final Keys RADIO_DIGITAL_LOOPBACK = new Keys("RADIO_DIGITAL_LOOPBACK");
    public static final Keys RADIO_TX_MUTE = new Keys("RADIO_TX_MUTE");
    /** Whether a radio runs paired with a co-located XPIC partner (XpicPairing). */
    public static final Keys XPIC_STATE = new Keys("XPIC_STATE");
    public static final Keys TRIBUTARY_GROUP = new Keys("TRIBUTARY_GROUP");
    public static final Keys TRIBUTARY_MAP = new Keys("TRIBUTARY_MAP");
    public static final Keys TRIBUTARY_MONITOR = new Keys("TRIBUTARY_MONITOR");
    /** The line, direction and counts of a tributary card's performance monitoring (TributaryMonitorSetup). */
    public static final Keys TRIBUTARY_MONITOR_SETUP = new Keys("TRIBUTARY_MONITOR_SETUP");
    public static final Keys TRIBUTARY_VIEW = new Keys("TRIBUTARY_VIEW");
    public static final Keys TYPE_FIELD = new Keys("TYPE_FIELD");
    public static final Keys UNIT = new Keys("UNIT");
    public static final Keys UNWRAP_END = new Keys("UNWRAP_END");
    public static final Keys UNWRAP_START = new Keys("UNWRAP_START");
    public static final Keys USER_PASSWORDS = new Keys("USER_PASSWORDS");
    public static final Keys VALIDITY_CHECKER = new Keys("VALIDITY_CHECKER");
    public static final Keys VALUE_SOURCE = new Keys("VALUE_SOURCE");
    public static final Keys VIEW = new Keys("VIEW");
    public static final Keys VIEWER = new Keys("VIEWER");
    public static final Keys VLAN_PORT_CONFIGURATOR = new Keys("VLAN_PORT_CONFIGURATOR");
    public static final Keys VLAN_PORT_MODEL = new Keys("VLAN_PORT_MODEL");
    public static final Keys VLAN_PRIORITY_PANEL = new Keys("VLAN_PRIORITY_PANEL");
    public static final Keys WAVEFORM_VIEW = new Keys("WAVEFORM_VIEW");
    public static final Keys WAVE_LENGTH = new Keys("WAVE_LENGTH");
    /** A radio end's frequencies, Tx power and ATPC, as a protected link's check compares them. */
    public static final Keys RADIO_SETTINGS = LTU_SECTION;
    public static final Keys TX_POWER = FORM_MODEL;
    public static final Keys ATPC = VIEWER;

    /** The terminal's IP interfaces (NetworkModel), its DHCP server, static routes and trap destinations. */
    public static final Keys NETWORK_MODEL = new Keys("NETWORK_MODEL");
    public static final Keys DHCP_SETTINGS = new Keys("DHCP_SETTINGS");
    public static final Keys STATIC_ROUTES = new Keys("STATIC_ROUTES");
    public static final Keys TRAP_DESTINATIONS = new Keys("TRAP_DESTINATIONS");
    /** The clock source the terminal is locked to by hand (ValueItem), part of CLOCK_SOURCE. */
    public static final Keys MANUAL_CLOCK_SOURCE = new Keys("MANUAL_CLOCK_SOURCE");
    /** The software of the terminal's plug-ins: load, activate, roll back (SoftwareLoadPanel). */
    public static final Keys SOFTWARE_LOAD = new Keys("SOFTWARE_LOAD");

    /** The terminal's configuration backup and restore (ConfigurationBackup). */
    public static final Keys CONFIGURATION_BACKUP = new Keys("CONFIGURATION_BACKUP");
    /** The parts of the terminal's modules (PartsList). */
    public static final Keys PARTS = new Keys("PARTS");

    // Spellings used by single panels for keys above: the same objects.
    public static final Keys componentModel = COMPONENT_MODEL;
    public static final Keys selectable = SELECTABLE;

    /** Time period selector of the history screen. */
    public static final Keys timePeriodSelector = HISTORY_VIEW;
    /** Auxiliary port model of the aux port screen. */
    public static final Keys x = new Keys("AUX_PORT");
}
