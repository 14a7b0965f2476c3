package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The object definitions of the terminal protocol: each constant names one terminal object by its
 * id and name, with its value type (kept in the definition's priority byte, see ObjectRegistry)
 * and its declared size (the definition's position: the byte width of a number, or the longest
 * value of a string). The objects of the terminal itself (its name, version, counters...) have
 * ids from 101, the other objects ids from 200 on; 10000 and 10001 are the session control
 * objects (log on/off, connected hosts). Names are UPPER_SNAKE, the form the commander looks
 * objects up by.
 */
public class Attributes
{
    private static final int INTEGER = ObjectRegistry.INTEGER;
    private static final int OCTETS = ObjectRegistry.OCTETS;
    private static final int TEXT = ObjectRegistry.TEXT;
    private static final int LONG = ObjectRegistry.LONG;

    /** Every definition, in the order defined; filled by def/add before the constants below. */
    private static final List ALL = new ArrayList();

    public static final NamedItem2 SITE_NAME = def(101, "SITE_NAME", TEXT, 32);
    public static final NamedItem2 TERMINAL_NAME = def(102, "TERMINAL_NAME", TEXT, 32);
    public static final NamedItem2 VERSION = def(103, "VERSION", TEXT, 32);
    public static final NamedItem2 CAPACITY = def(104, "CAPACITY", INTEGER, 4);
    public static final NamedItem2 RX_FRAME_COUNT = def(105, "RX_FRAME_COUNT", LONG, 8);
    public static final NamedItem2 MAC_ADDRESS = def(106, "MAC_ADDRESS", OCTETS, 6);
    public static final NamedItem2 BOOLEAN_SETTING = def(107, "BOOLEAN_SETTING", INTEGER, 4);
    public static final NamedItem2 OCTET_STRING_SETTING = def(108, "OCTET_STRING_SETTING", OCTETS, 16);
    public static final NamedItem2 TRIBUTARY_NAME = def(110, "TRIBUTARY_NAME", TEXT, 16);
    public static final NamedItem2 ENTRY_LABEL = def(111, "ENTRY_LABEL", TEXT, 32);
    public static final NamedItem2 ACTIVATE_SWITCH_NODE = def(200, "ACTIVATE_SWITCH_NODE", INTEGER, 4);
    public static final NamedItem2 ACTIVE_CONDITION = def(201, "ACTIVE_CONDITION", INTEGER, 4);
    public static final NamedItem2 ACTIVE_STATE = def(202, "ACTIVE_STATE", INTEGER, 4);
    public static final NamedItem2 ALARM_STATES = def(203, "ALARM_STATES", OCTETS, 64);
    public static final NamedItem2 ATTR_ATTR0 = def(204, "ATTR_ATTR0", TEXT, 32);
    public static final NamedItem2 ATTR_ATTR2 = def(205, "ATTR_ATTR2", INTEGER, 4);
    public static final NamedItem2 ATTR_PRIMARY = def(206, "ATTR_PRIMARY", INTEGER, 4);
    public static final NamedItem2 ATTR_SECONDARY = def(207, "ATTR_SECONDARY", INTEGER, 4);
    public static final NamedItem2 AUX_LINE_COUNT = def(208, "AUX_LINE_COUNT", INTEGER, 4);
    public static final NamedItem2 AUX_LOOPBACK_STATE = def(209, "AUX_LOOPBACK_STATE", INTEGER, 4);
    public static final NamedItem2 AUX_LOOPBACK_TYPE = def(210, "AUX_LOOPBACK_TYPE", INTEGER, 4);
    public static final NamedItem2 BLOCK_DATA = def(211, "BLOCK_DATA", OCTETS, 1024);
    public static final NamedItem2 CAPTURE_DEVICE_INDEX = def(212, "CAPTURE_DEVICE_INDEX", INTEGER, 4);
    public static final NamedItem2 CIRCUIT_SPEED = def(213, "CIRCUIT_SPEED", INTEGER, 4);
    public static final NamedItem2 CIRCUIT_TYPE = def(214, "CIRCUIT_TYPE", INTEGER, 4);
    public static final NamedItem2 CLOCK_COUNT = def(215, "CLOCK_COUNT", INTEGER, 4);
    public static final NamedItem2 CLOCK_ONLINE_TIMER = def(216, "CLOCK_ONLINE_TIMER", INTEGER, 4);
    public static final NamedItem2 CLOCK_SOURCE = def(217, "CLOCK_SOURCE", INTEGER, 4);
    public static final NamedItem2 CLOCK_SOURCE_AVAILABLE = def(218, "CLOCK_SOURCE_AVAILABLE", INTEGER, 4);
    public static final NamedItem2 CONFIG_REFRESH = def(219, "CONFIG_REFRESH", INTEGER, 4);
    public static final NamedItem2 CONTEXT_NAME = def(220, "CONTEXT_NAME", OCTETS, 32);
    public static final NamedItem2 COUNT = def(221, "COUNT", INTEGER, 4);
    public static final NamedItem2 CURRENT_CONDITION = def(222, "CURRENT_CONDITION", INTEGER, 4);
    public static final NamedItem2 DAILY_G826_LAST_CHANGE_INDEX = def(223, "DAILY_G826_LAST_CHANGE_INDEX", INTEGER, 4);
    public static final NamedItem2 DAILY_PACKED_DATA = def(224, "DAILY_PACKED_DATA", OCTETS, 1024);
    public static final NamedItem2 DAY_G826_AVAILABLE_SECONDS = def(225, "DAY_G826_AVAILABLE_SECONDS", INTEGER, 4);
    public static final NamedItem2 DAY_G826_BACKGROUND_BLOCK_ERRORS = def(226, "DAY_G826_BACKGROUND_BLOCK_ERRORS", INTEGER, 4);
    public static final NamedItem2 DAY_G826_BACKGROUND_BLOCK_ERRORS_RATIO = def(227, "DAY_G826_BACKGROUND_BLOCK_ERRORS_RATIO", INTEGER, 4);
    public static final NamedItem2 DAY_G826_ERRORED_BLOCKS = def(228, "DAY_G826_ERRORED_BLOCKS", INTEGER, 4);
    public static final NamedItem2 DAY_G826_ERRORED_SECONDS = def(229, "DAY_G826_ERRORED_SECONDS", INTEGER, 4);
    public static final NamedItem2 DAY_G826_SEVERELY_ERRORED_SECONDS = def(230, "DAY_G826_SEVERELY_ERRORED_SECONDS", INTEGER, 4);
    public static final NamedItem2 DAY_G826_TIME = def(231, "DAY_G826_TIME", OCTETS, 11);
    public static final NamedItem2 DAY_G826_UNAVAILABLE_SECONDS = def(232, "DAY_G826_UNAVAILABLE_SECONDS", INTEGER, 4);
    public static final NamedItem2 DAY_INACCURATE = def(233, "DAY_INACCURATE", INTEGER, 4);
    public static final NamedItem2 DAY_INVALID = def(234, "DAY_INVALID", INTEGER, 4);
    public static final NamedItem2 DAY_INVALID_BIN = def(235, "DAY_INVALID_BIN", INTEGER, 4);
    public static final NamedItem2 DAY_RX_BER_MAX = def(236, "DAY_RX_BER_MAX", INTEGER, 4);
    public static final NamedItem2 DAY_RX_BER_MEAN = def(237, "DAY_RX_BER_MEAN", INTEGER, 4);
    public static final NamedItem2 DAY_RX_BER_MIN = def(238, "DAY_RX_BER_MIN", INTEGER, 4);
    public static final NamedItem2 DAY_RX_FRAME_LOSS_SECONDS = def(239, "DAY_RX_FRAME_LOSS_SECONDS", INTEGER, 4);
    public static final NamedItem2 DAY_RX_RSL_MAX = def(240, "DAY_RX_RSL_MAX", INTEGER, 4);
    public static final NamedItem2 DAY_RX_RSL_MEAN = def(241, "DAY_RX_RSL_MEAN", INTEGER, 4);
    public static final NamedItem2 DAY_RX_RSL_MIN = def(242, "DAY_RX_RSL_MIN", INTEGER, 4);
    public static final NamedItem2 DAY_TIMESTAMP = def(243, "DAY_TIMESTAMP", OCTETS, 11);
    public static final NamedItem2 DEFAULT = def(244, "DEFAULT", INTEGER, 4);
    public static final NamedItem2 DESTINATION = def(245, "DESTINATION", OCTETS, 4);
    public static final NamedItem2 DHCP_ENABLED = def(246, "DHCP_ENABLED", INTEGER, 4);
    public static final NamedItem2 DHCP_FIRST_IP_ADDRESS = def(247, "DHCP_FIRST_IP_ADDRESS", OCTETS, 4);
    public static final NamedItem2 DHCP_LAST_IP_ADDRESS = def(248, "DHCP_LAST_IP_ADDRESS", OCTETS, 4);
    public static final NamedItem2 DHCP_SUBNET_MASK = def(249, "DHCP_SUBNET_MASK", OCTETS, 4);
    public static final NamedItem2 ENABLED = def(250, "ENABLED", INTEGER, 4);
    public static final NamedItem2 ENTRY_NAME = def(251, "ENTRY_NAME", OCTETS, 32);
    public static final NamedItem2 ETHERNET_CAPACITY_TYPE = def(252, "ETHERNET_CAPACITY_TYPE", INTEGER, 4);
    public static final NamedItem2 ETHERNET_MAX_PACKET_SIZE = def(253, "ETHERNET_MAX_PACKET_SIZE", INTEGER, 4);
    public static final NamedItem2 ETH_CHANNEL_COST = def(254, "ETH_CHANNEL_COST", INTEGER, 4);
    public static final NamedItem2 ETH_CHANNEL_PRIORITY = def(255, "ETH_CHANNEL_PRIORITY", INTEGER, 4);
    public static final NamedItem2 ETH_CHANNEL_RSTP_ENABLE = def(256, "ETH_CHANNEL_RSTP_ENABLE", INTEGER, 4);
    public static final NamedItem2 EVENT_COMMUNITY = def(257, "EVENT_COMMUNITY", TEXT, 32);
    public static final NamedItem2 EVENT_DESCRIPTION = def(258, "EVENT_DESCRIPTION", TEXT, 128);
    public static final NamedItem2 EVENT_DESTINATION = def(259, "EVENT_DESTINATION", TEXT, 32);
    public static final NamedItem2 EVENT_FILTER = def(260, "EVENT_FILTER", INTEGER, 4);
    public static final NamedItem2 EVENT_FLAGS = def(261, "EVENT_FLAGS", INTEGER, 4);
    public static final NamedItem2 EVENT_INDEX = def(262, "EVENT_INDEX", INTEGER, 4);
    public static final NamedItem2 EVENT_INFO = def(263, "EVENT_INFO", TEXT, 128);
    public static final NamedItem2 EVENT_OID = def(264, "EVENT_OID", OCTETS, 32);
    public static final NamedItem2 EVENT_TIMESTAMP = def(265, "EVENT_TIMESTAMP", OCTETS, 11);
    public static final NamedItem2 EVENT_TYPE = def(266, "EVENT_TYPE", INTEGER, 4);
    public static final NamedItem2 FIRST = def(267, "FIRST", INTEGER, 4);
    public static final NamedItem2 FIRST_COUNT = def(268, "FIRST_COUNT", INTEGER, 4);
    public static final NamedItem2 HIGH_THRESHOLD = def(269, "HIGH_THRESHOLD", INTEGER, 4);
    public static final NamedItem2 INACTIVE_ROUTE = def(270, "INACTIVE_ROUTE", INTEGER, 4);
    public static final NamedItem2 INTERFACE = def(271, "INTERFACE", INTEGER, 4);
    public static final NamedItem2 IP_ADDRESS = def(272, "IP_ADDRESS", OCTETS, 4);
    public static final NamedItem2 KINDS = def(273, "KINDS", INTEGER, 4);
    /** The root bridge of the Ethernet card's spanning tree: its bridge id (priority and MAC address). */
    public static final NamedItem2 LOWER = def(274, "LOWER", OCTETS, 8);
    public static final NamedItem2 LOW_THRESHOLD = def(275, "LOW_THRESHOLD", INTEGER, 4);
    public static final NamedItem2 MAP = def(276, "MAP", OCTETS, 64);
    public static final NamedItem2 MODULATION = def(277, "MODULATION", INTEGER, 4);
    public static final NamedItem2 MODULATION_POWER_MAX = def(278, "MODULATION_POWER_MAX", INTEGER, 4);
    public static final NamedItem2 MODULATION_POWER_MIN = def(279, "MODULATION_POWER_MIN", INTEGER, 4);
    public static final NamedItem2 MODULATION_POWER_MODULATION = def(280, "MODULATION_POWER_MODULATION", INTEGER, 4);
    public static final NamedItem2 MODULE_NAME = def(281, "MODULE_NAME", TEXT, 32);
    public static final NamedItem2 MODULE_TYPE = def(282, "MODULE_TYPE", INTEGER, 4);
    public static final NamedItem2 MOD_POWER_CAPACITY = def(283, "MOD_POWER_CAPACITY", INTEGER, 4);
    public static final NamedItem2 MOD_POWER_MAXIMUM = def(284, "MOD_POWER_MAXIMUM", INTEGER, 4);
    public static final NamedItem2 MOD_POWER_MINIMUM = def(285, "MOD_POWER_MINIMUM", INTEGER, 4);
    public static final NamedItem2 MOD_POWER_MODULATION = def(286, "MOD_POWER_MODULATION", INTEGER, 4);
    public static final NamedItem2 MUX_MODE = def(287, "MUX_MODE", INTEGER, 4);
    public static final NamedItem2 NAME = def(288, "NAME", TEXT, 32);
    public static final NamedItem2 NETMASK = def(289, "NETMASK", OCTETS, 4);
    public static final NamedItem2 NEXT_HOP = def(290, "NEXT_HOP", OCTETS, 4);
    public static final NamedItem2 ODU_BAND = def(291, "ODU_BAND", INTEGER, 4);
    public static final NamedItem2 ODU_STATUS = def(292, "ODU_STATUS", INTEGER, 4);
    public static final NamedItem2 ODU_TX_BAND = def(293, "ODU_TX_BAND", INTEGER, 4);
    public static final NamedItem2 ODU_TX_FREQUENCY = def(294, "ODU_TX_FREQUENCY", INTEGER, 4);
    public static final NamedItem2 ONLINE_MODE = def(295, "ONLINE_MODE", INTEGER, 4);
    public static final NamedItem2 PARAMETER_RECORD = def(296, "PARAMETER_RECORD", INTEGER, 4);
    public static final NamedItem2 PARITIES = def(297, "PARITIES", INTEGER, 4);
    public static final NamedItem2 PLAYBACK_DEVICE_INDEX = def(298, "PLAYBACK_DEVICE_INDEX", INTEGER, 4);
    public static final NamedItem2 PLUG_IN_STATUS = def(299, "PLUG_IN_STATUS", INTEGER, 4);
    public static final NamedItem2 PORT_PRIORITY_MODE = def(300, "PORT_PRIORITY_MODE", INTEGER, 4);
    public static final NamedItem2 PORT_SET_INDEX = def(301, "PORT_SET_INDEX", INTEGER, 4);
    /** The members of a port set of the Ethernet card (EthernetVlanPortSet bitmask; instance = the set). */
    public static final NamedItem2 PORT_SET_MEMBERS = def(302, "PORT_SET_MEMBERS", INTEGER, 4);
    public static final NamedItem2 PORT_STATE = def(303, "PORT_STATE", INTEGER, 4);
    /** One row per Ethernet port (1-4) and channel (6, 7; row 5 unused): the packed counters, see CommonPortMonitor. */
    public static final NamedItem2 PORT_STATISTICS = def(304, "PORT_STATISTICS", OCTETS, 312);
    public static final NamedItem2 PORT_VALUE = def(305, "PORT_VALUE", INTEGER, 4);
    public static final NamedItem2 PRIMARY_STATE = def(306, "PRIMARY_STATE", INTEGER, 4);
    public static final NamedItem2 PRIORITY_FLAG = def(307, "PRIORITY_FLAG", INTEGER, 4);
    public static final NamedItem2 PRIORITY_MODE_CAPABILITY = def(308, "PRIORITY_MODE_CAPABILITY", OCTETS, 16);
    public static final NamedItem2 PROTECTED_MODULE_NAME = def(309, "PROTECTED_MODULE_NAME", TEXT, 32);
    public static final NamedItem2 PROTECTION_STATE = def(310, "PROTECTION_STATE", INTEGER, 4);
    public static final NamedItem2 PROTECTION_TYPES = def(311, "PROTECTION_TYPES", INTEGER, 4);
    public static final NamedItem2 PROT_RX_ONLINE_HID = def(312, "PROT_RX_ONLINE_HID", INTEGER, 4);
    public static final NamedItem2 PROT_RX_ONLINE_LID = def(313, "PROT_RX_ONLINE_LID", INTEGER, 4);
    public static final NamedItem2 PROT_RX_SOURCE_HID = def(314, "PROT_RX_SOURCE_HID", INTEGER, 4);
    public static final NamedItem2 PROT_RX_SOURCE_LID = def(315, "PROT_RX_SOURCE_LID", INTEGER, 4);
    public static final NamedItem2 PROT_TX_ONLINE_HID = def(316, "PROT_TX_ONLINE_HID", INTEGER, 4);
    public static final NamedItem2 PROT_TX_ONLINE_LID = def(317, "PROT_TX_ONLINE_LID", INTEGER, 4);
    public static final NamedItem2 QHOUR_G826_AVAILABLE_SECONDS = def(318, "QHOUR_G826_AVAILABLE_SECONDS", INTEGER, 4);
    public static final NamedItem2 QHOUR_G826_BACKGROUND_BLOCK_ERRORS = def(319, "QHOUR_G826_BACKGROUND_BLOCK_ERRORS", INTEGER, 4);
    public static final NamedItem2 QHOUR_G826_BACKGROUND_BLOCK_ERRORS_RATIO = def(320, "QHOUR_G826_BACKGROUND_BLOCK_ERRORS_RATIO", INTEGER, 4);
    public static final NamedItem2 QHOUR_G826_ERRORED_BLOCKS = def(321, "QHOUR_G826_ERRORED_BLOCKS", INTEGER, 4);
    public static final NamedItem2 QHOUR_G826_ERRORED_SECONDS = def(322, "QHOUR_G826_ERRORED_SECONDS", INTEGER, 4);
    public static final NamedItem2 QHOUR_G826_LAST_CHANGE_INDEX = def(323, "QHOUR_G826_LAST_CHANGE_INDEX", INTEGER, 4);
    public static final NamedItem2 QHOUR_G826_SEVERELY_ERRORED_SECONDS = def(324, "QHOUR_G826_SEVERELY_ERRORED_SECONDS", INTEGER, 4);
    public static final NamedItem2 QHOUR_G826_TIME = def(325, "QHOUR_G826_TIME", OCTETS, 11);
    public static final NamedItem2 QHOUR_G826_UNAVAILABLE_SECONDS = def(326, "QHOUR_G826_UNAVAILABLE_SECONDS", INTEGER, 4);
    public static final NamedItem2 QHOUR_INACCURATE = def(327, "QHOUR_INACCURATE", INTEGER, 4);
    public static final NamedItem2 QHOUR_INVALID = def(328, "QHOUR_INVALID", INTEGER, 4);
    public static final NamedItem2 QHOUR_INVALID_BIN = def(329, "QHOUR_INVALID_BIN", INTEGER, 4);
    public static final NamedItem2 QHOUR_PACKED_DATA = def(330, "QHOUR_PACKED_DATA", OCTETS, 1024);
    public static final NamedItem2 QHOUR_RX_BER_MAX = def(331, "QHOUR_RX_BER_MAX", INTEGER, 4);
    public static final NamedItem2 QHOUR_RX_BER_MEAN = def(332, "QHOUR_RX_BER_MEAN", INTEGER, 4);
    public static final NamedItem2 QHOUR_RX_BER_MIN = def(333, "QHOUR_RX_BER_MIN", INTEGER, 4);
    public static final NamedItem2 QHOUR_RX_FRAME_LOSS_SECONDS = def(334, "QHOUR_RX_FRAME_LOSS_SECONDS", INTEGER, 4);
    public static final NamedItem2 QHOUR_RX_RSL_MAX = def(335, "QHOUR_RX_RSL_MAX", INTEGER, 4);
    public static final NamedItem2 QHOUR_RX_RSL_MEAN = def(336, "QHOUR_RX_RSL_MEAN", INTEGER, 4);
    public static final NamedItem2 QHOUR_RX_RSL_MIN = def(337, "QHOUR_RX_RSL_MIN", INTEGER, 4);
    public static final NamedItem2 QHOUR_TIMESTAMP = def(338, "QHOUR_TIMESTAMP", OCTETS, 11);
    public static final NamedItem2 QUERY = def(339, "QUERY", INTEGER, 4);
    public static final NamedItem2 READY_STATE = def(340, "READY_STATE", INTEGER, 4);
    public static final NamedItem2 RECORDER_CHANNEL = def(341, "RECORDER_CHANNEL", INTEGER, 4);
    public static final NamedItem2 REMOTE_CONTEXT_ID = def(342, "REMOTE_CONTEXT_ID", INTEGER, 4);
    public static final NamedItem2 REMOTE_IP_ADDRESS = def(343, "REMOTE_IP_ADDRESS", OCTETS, 4);
    public static final NamedItem2 RING_EAST_PRIMARY = def(344, "RING_EAST_PRIMARY", INTEGER, 4);
    public static final NamedItem2 RING_EAST_SECONDARY = def(345, "RING_EAST_SECONDARY", INTEGER, 4);
    public static final NamedItem2 RING_UNWRAP_DURATION_PRIMARY = def(346, "RING_UNWRAP_DURATION_PRIMARY", INTEGER, 4);
    public static final NamedItem2 RING_UNWRAP_DURATION_SECONDARY = def(347, "RING_UNWRAP_DURATION_SECONDARY", INTEGER, 4);
    public static final NamedItem2 RING_WEST_PRIMARY = def(348, "RING_WEST_PRIMARY", INTEGER, 4);
    public static final NamedItem2 RING_WEST_SECONDARY = def(349, "RING_WEST_SECONDARY", INTEGER, 4);
    public static final NamedItem2 RISING = def(350, "RISING", INTEGER, 4);
    public static final NamedItem2 RX_CAPACITY = def(351, "RX_CAPACITY", INTEGER, 4);
    public static final NamedItem2 RX_MODULATION = def(352, "RX_MODULATION", INTEGER, 4);
    public static final NamedItem2 SECOND = def(353, "SECOND", INTEGER, 4);
    public static final NamedItem2 SECONDARY_STATE = def(354, "SECONDARY_STATE", INTEGER, 4);
    public static final NamedItem2 SECOND_COUNT = def(355, "SECOND_COUNT", INTEGER, 4);
    public static final NamedItem2 SELECT = def(356, "SELECT", INTEGER, 4);
    public static final NamedItem2 SEND = def(357, "SEND", INTEGER, 4);
    public static final NamedItem2 SENSOR_ID = def(358, "SENSOR_ID", INTEGER, 4);
    public static final NamedItem2 SENSOR_VALUE = def(359, "SENSOR_VALUE", INTEGER, 4);
    public static final NamedItem2 SERVICE_STATE = def(360, "SERVICE_STATE", INTEGER, 4);
    public static final NamedItem2 SEVERITY = def(361, "SEVERITY", INTEGER, 4);
    public static final NamedItem2 SHUTDOWN = def(362, "SHUTDOWN", INTEGER, 4);
    public static final NamedItem2 SHUTDOWN_INDEXED = def(363, "SHUTDOWN_INDEXED", INTEGER, 4);
    public static final NamedItem2 SLOT_A = def(364, "SLOT_A", INTEGER, 4);
    public static final NamedItem2 SLOT_B = def(365, "SLOT_B", INTEGER, 4);
    public static final NamedItem2 SLOT_C = def(366, "SLOT_C", INTEGER, 4);
    public static final NamedItem2 SLOT_D = def(367, "SLOT_D", INTEGER, 4);
    public static final NamedItem2 SLOT_E = def(368, "SLOT_E", INTEGER, 4);
    public static final NamedItem2 SLOT_F = def(369, "SLOT_F", INTEGER, 4);
    public static final NamedItem2 SLOT_G = def(370, "SLOT_G", INTEGER, 4);
    public static final NamedItem2 SLOT_H = def(371, "SLOT_H", INTEGER, 4);
    public static final NamedItem2 SLOT_I = def(372, "SLOT_I", INTEGER, 4);
    public static final NamedItem2 SNAPSHOT_COUNT = def(373, "SNAPSHOT_COUNT", INTEGER, 4);
    /**
     * The Ethernet card's MAC address table as of its last snapshot (instance = the row, from 1):
     * each row holds up to 20 entries of 13 bytes (RecordArray).
     */
    public static final NamedItem2 SNAPSHOT_TABLE = def(374, "SNAPSHOT_TABLE", OCTETS, 260);
    public static final NamedItem2 SNTP_CLIENT_STATE = def(375, "SNTP_CLIENT_STATE", INTEGER, 4);
    public static final NamedItem2 SNTP_ENABLED = def(376, "SNTP_ENABLED", INTEGER, 4);
    public static final NamedItem2 SNTP_SERVERS = def(377, "SNTP_SERVERS", OCTETS, 4);
    public static final NamedItem2 SNTP_SYNC = def(378, "SNTP_SYNC", INTEGER, 4);
    public static final NamedItem2 START = def(379, "START", INTEGER, 4);
    public static final NamedItem2 STARTS = def(380, "STARTS", INTEGER, 4);
    public static final NamedItem2 STATE_A_ATTR = def(381, "STATE_A_ATTR", INTEGER, 4);
    public static final NamedItem2 STATE_A_CLEAR = def(382, "STATE_A_CLEAR", INTEGER, 4);
    public static final NamedItem2 STATE_A_SET = def(383, "STATE_A_SET", INTEGER, 4);
    public static final NamedItem2 STATE_B_ATTR = def(384, "STATE_B_ATTR", INTEGER, 4);
    public static final NamedItem2 STATE_B_CLEAR = def(385, "STATE_B_CLEAR", INTEGER, 4);
    public static final NamedItem2 STATE_B_SET = def(386, "STATE_B_SET", INTEGER, 4);
    public static final NamedItem2 STATE_KEY = def(387, "STATE_KEY", INTEGER, 4);
    public static final NamedItem2 STATUS_DESCRIPTION = def(388, "STATUS_DESCRIPTION", TEXT, 64);
    public static final NamedItem2 STATUS_NAME = def(389, "STATUS_NAME", TEXT, 32);
    public static final NamedItem2 STATUS_ROW_ID = def(390, "STATUS_ROW_ID", INTEGER, 4);
    public static final NamedItem2 STATUS_SEVERITY = def(391, "STATUS_SEVERITY", INTEGER, 4);
    public static final NamedItem2 STATUS_TABLE = def(392, "STATUS_TABLE", INTEGER, 4);
    public static final NamedItem2 STATUS_VALUE = def(393, "STATUS_VALUE", TEXT, 32);
    public static final NamedItem2 STAT_SOURCE = def(394, "STAT_SOURCE", INTEGER, 4);
    public static final RowItem STAT_SOURCE_ROW = (RowItem) add(new RowItem(395, "STAT_SOURCE_ROW", INTEGER, 4, 1));
    public static final NamedItem2 STOPS = def(396, "STOPS", INTEGER, 4);
    /** As PORT_STATISTICS, for the card whose switch counts per port (SwitchCounters). */
    public static final NamedItem2 SWITCH_COUNTERS = def(397, "SWITCH_COUNTERS", OCTETS, 376);
    public static final NamedItem2 TC_CAPABILITY = def(398, "TC_CAPABILITY", INTEGER, 4);
    public static final NamedItem2 TERMINAL_MODE = def(399, "TERMINAL_MODE", INTEGER, 4);
    public static final NamedItem2 TERTIARY_ENABLED = def(400, "TERTIARY_ENABLED", INTEGER, 4);
    public static final NamedItem2 TERTIARY_STATE = def(401, "TERTIARY_STATE", INTEGER, 4);
    public static final NamedItem2 THIRD = def(402, "THIRD", INTEGER, 4);
    public static final NamedItem2 TIMEOUT = def(403, "TIMEOUT", INTEGER, 4);
    /** The terminal's offset from UTC: '+' or '-', then the hours and the minutes. */
    public static final NamedItem2 TIMEZONE = def(404, "TIMEZONE", OCTETS, 3);
    public static final NamedItem2 TIME_KEY = def(405, "TIME_KEY", OCTETS, 11);
    public static final NamedItem2 TIME_OF_DAY = def(406, "TIME_OF_DAY", OCTETS, 11);
    /**
     * The trap destination table (instance = the row, 1 to 5): its address, four octets of the
     * IPv4 address and two of the UDP port (0.0.0.0 = a free row), and the row's settings below.
     */
    public static final NamedItem2 TRAP_ADDRESS = def(407, "TRAP_ADDRESS", OCTETS, 6);
    public static final NamedItem2 TRAP_EVENT_NOTIFY = def(408, "TRAP_EVENT_NOTIFY", INTEGER, 4);
    public static final NamedItem2 TRAP_HEART_BEAT = def(409, "TRAP_HEART_BEAT", INTEGER, 4);
    public static final NamedItem2 TRAP_OPERATION_MODE = def(410, "TRAP_OPERATION_MODE", INTEGER, 4);
    public static final NamedItem2 TRAP_SUSPEND = def(411, "TRAP_SUSPEND", INTEGER, 4);
    public static final NamedItem2 TRAP_TX_LIMIT = def(412, "TRAP_TX_LIMIT", INTEGER, 4);
    public static final NamedItem2 TRIBUTARY_BUFFER_SLIP = def(413, "TRIBUTARY_BUFFER_SLIP", INTEGER, 4);
    public static final NamedItem2 TRIBUTARY_COMMISSIONED = def(414, "TRIBUTARY_COMMISSIONED", INTEGER, 4);
    public static final NamedItem2 TRIBUTARY_ENCODING = def(415, "TRIBUTARY_ENCODING", INTEGER, 4);
    public static final NamedItem2 TRIBUTARY_IMPEDANCE = def(416, "TRIBUTARY_IMPEDANCE", INTEGER, 4);
    public static final NamedItem2 TRIBUTARY_LINE_LENGTH = def(417, "TRIBUTARY_LINE_LENGTH", INTEGER, 4);
    public static final NamedItem2 TRIBUTARY_MAPPING = def(418, "TRIBUTARY_MAPPING", INTEGER, 4);
    public static final NamedItem2 TRIBUTARY_TYPE = def(419, "TRIBUTARY_TYPE", INTEGER, 4);
    public static final NamedItem2 TX_CAPACITY = def(420, "TX_CAPACITY", INTEGER, 4);
    public static final NamedItem2 TX_DELAY = def(421, "TX_DELAY", INTEGER, 4);
    public static final NamedItem2 TX_MODULATION = def(422, "TX_MODULATION", INTEGER, 4);
    public static final NamedItem2 TX_PRIORITY = def(423, "TX_PRIORITY", INTEGER, 4);
    /** The Ethernet card's own bridge id (priority and MAC address), as its spanning tree gives it. */
    public static final NamedItem2 UPPER = def(424, "UPPER", OCTETS, 8);
    public static final NamedItem2 VLAN_MEMBERSHIP = def(425, "VLAN_MEMBERSHIP", OCTETS, 64);
    public static final NamedItem2 XPD_AVAILABILITY = def(426, "XPD_AVAILABILITY", INTEGER, 4);
    public static final NamedItem2 XPD_MEASUREMENT_MODE = def(427, "XPD_MEASUREMENT_MODE", INTEGER, 4);
    public static final NamedItem2 channelCapacity = def(428, "CHANNEL_CAPACITY", INTEGER, 4);
    public static final NamedItem2 details = def(429, "DETAILS", OCTETS, 64);
    public static final SizedItem entryTable = (SizedItem) add(new SizedItem(430, "ENTRY_TABLE", OCTETS, 509));
    public static final NamedItem2 ethernetBridgeId = def(431, "ETHERNET_BRIDGE_ID", OCTETS, 8);
    public static final NamedItem2 ethernetBridgePriority = def(432, "ETHERNET_BRIDGE_PRIORITY", INTEGER, 4);
    /**
     * A licence file sent to the terminal (a FileInfo, sent unchanged): the terminal checks it
     * and, when it takes it, replaces its licence.
     */
    public static final NamedItem2 hardwareAddress = def(433, "LICENSE_FILE", OCTETS, 170);
    public static final NamedItem2 keyState = def(434, "KEY_STATE", INTEGER, 4);
    public static final NamedItem2 maxValue = def(435, "MAX_VALUE", LONG, 8);
    public static final NamedItem2 minValue = def(436, "MIN_VALUE", LONG, 8);
    public static final NamedItem2 modemProfile = def(437, "MODEM_PROFILE", INTEGER, 4);
    public static final NamedItem2 primaryEighthColumn = def(438, "PRIMARY_EIGHTH_COLUMN", INTEGER, 4);
    public static final NamedItem2 primaryEleventhColumn = def(439, "PRIMARY_ELEVENTH_COLUMN", INTEGER, 4);
    public static final NamedItem2 primaryFifteenthColumn = def(440, "PRIMARY_FIFTEENTH_COLUMN", INTEGER, 4);
    public static final NamedItem2 primaryFifthColumn = def(441, "PRIMARY_FIFTH_COLUMN", INTEGER, 4);
    public static final NamedItem2 primaryFirstColumn = def(442, "PRIMARY_FIRST_COLUMN", INTEGER, 4);
    public static final NamedItem2 primaryFourteenthColumn = def(443, "PRIMARY_FOURTEENTH_COLUMN", INTEGER, 4);
    public static final NamedItem2 primaryFourthColumn = def(444, "PRIMARY_FOURTH_COLUMN", INTEGER, 4);
    public static final NamedItem2 primaryNinthColumn = def(445, "PRIMARY_NINTH_COLUMN", INTEGER, 4);
    public static final NamedItem2 primarySecondColumn = def(446, "PRIMARY_SECOND_COLUMN", INTEGER, 4);
    public static final NamedItem2 primarySeventeenthColumn = def(447, "PRIMARY_SEVENTEENTH_COLUMN", INTEGER, 4);
    public static final NamedItem2 primarySeventhColumn = def(448, "PRIMARY_SEVENTH_COLUMN", INTEGER, 4);
    public static final NamedItem2 primarySixteenthColumn = def(449, "PRIMARY_SIXTEENTH_COLUMN", INTEGER, 4);
    public static final NamedItem2 primarySixthColumn = def(450, "PRIMARY_SIXTH_COLUMN", INTEGER, 4);
    public static final NamedItem2 primaryTenthColumn = def(451, "PRIMARY_TENTH_COLUMN", INTEGER, 4);
    public static final NamedItem2 primaryThirdColumn = def(452, "PRIMARY_THIRD_COLUMN", INTEGER, 4);
    public static final NamedItem2 primaryThirteenthColumn = def(453, "PRIMARY_THIRTEENTH_COLUMN", INTEGER, 4);
    public static final NamedItem2 primaryTwelfthColumn = def(454, "PRIMARY_TWELFTH_COLUMN", INTEGER, 4);
    public static final NamedItem2 ringCircuitCount = def(455, "RING_CIRCUIT_COUNT", INTEGER, 4);
    public static final NamedItem2 ringUnwrapDuration = def(456, "RING_UNWRAP_DURATION", INTEGER, 4);
    public static final NamedItem2 ringUnwrapMode = def(457, "RING_UNWRAP_MODE", INTEGER, 4);
    public static final NamedItem2 ringUnwrapTimeOfDay = def(458, "RING_UNWRAP_TIME_OF_DAY", OCTETS, 11);
    public static final NamedItem2 ringWrapMode = def(459, "RING_WRAP_MODE", INTEGER, 4);
    public static final NamedItem2 secondaryEighthColumn = def(460, "SECONDARY_EIGHTH_COLUMN", INTEGER, 4);
    public static final NamedItem2 secondaryEleventhColumn = def(461, "SECONDARY_ELEVENTH_COLUMN", INTEGER, 4);
    public static final NamedItem2 secondaryFifteenthColumn = def(462, "SECONDARY_FIFTEENTH_COLUMN", INTEGER, 4);
    public static final NamedItem2 secondaryFifthColumn = def(463, "SECONDARY_FIFTH_COLUMN", INTEGER, 4);
    public static final NamedItem2 secondaryFirstColumn = def(464, "SECONDARY_FIRST_COLUMN", INTEGER, 4);
    public static final NamedItem2 secondaryFourteenthColumn = def(465, "SECONDARY_FOURTEENTH_COLUMN", INTEGER, 4);
    public static final NamedItem2 secondaryFourthColumn = def(466, "SECONDARY_FOURTH_COLUMN", INTEGER, 4);
    public static final NamedItem2 secondaryNinthColumn = def(467, "SECONDARY_NINTH_COLUMN", INTEGER, 4);
    public static final NamedItem2 secondarySecondColumn = def(468, "SECONDARY_SECOND_COLUMN", INTEGER, 4);
    public static final NamedItem2 secondarySeventeenthColumn = def(469, "SECONDARY_SEVENTEENTH_COLUMN", INTEGER, 4);
    public static final NamedItem2 secondarySeventhColumn = def(470, "SECONDARY_SEVENTH_COLUMN", INTEGER, 4);
    public static final NamedItem2 secondarySixteenthColumn = def(471, "SECONDARY_SIXTEENTH_COLUMN", INTEGER, 4);
    public static final NamedItem2 secondarySixthColumn = def(472, "SECONDARY_SIXTH_COLUMN", INTEGER, 4);
    public static final NamedItem2 secondaryTenthColumn = def(473, "SECONDARY_TENTH_COLUMN", INTEGER, 4);
    public static final NamedItem2 secondaryThirdColumn = def(474, "SECONDARY_THIRD_COLUMN", INTEGER, 4);
    public static final NamedItem2 secondaryThirteenthColumn = def(475, "SECONDARY_THIRTEENTH_COLUMN", INTEGER, 4);
    public static final NamedItem2 secondaryTwelfthColumn = def(476, "SECONDARY_TWELFTH_COLUMN", INTEGER, 4);
    public static final NamedItem2 security = def(477, "SECURITY", INTEGER, 4);
    /** Whether an Ethernet port or channel (instance = its number, 1-4, 6, 7) is enabled. */
    public static final NamedItem2 PORT_ENABLED = def(600, "PORT_ENABLED", INTEGER, 4);
    /**
     * The G.826 counters of a radio link or tributary, packed, four bytes each (big-endian):
     * errored blocks at 0, errored seconds at 4, severely errored seconds at 12, background block
     * errors at 20, available seconds at 28, unavailable seconds at 32, and the blocks a second
     * (times 100) at 47.
     */
    public static final NamedItem2 G826_STATISTICS = def(601, "G826_STATISTICS", OCTETS, 64);
    /** The seconds of frame loss counted on a radio link since its counters started. */
    public static final NamedItem2 FRAME_LOSS = def(602, "FRAME_LOSS", INTEGER, 4);
    /** Whether an Ethernet port or channel (instance = its number, 1-4, 6, 7) has its link up. */
    public static final NamedItem2 PORT_LINK_UP = def(603, "PORT_LINK_UP", INTEGER, 4);
    /** The speed an Ethernet port runs at (an EthernetSpeed code; instance = its number). */
    public static final NamedItem2 PORT_SPEED = def(604, "PORT_SPEED", INTEGER, 4);
    /** The duplex mode an Ethernet port runs in (a PortDuplex code; instance = its number). */
    public static final NamedItem2 PORT_DUPLEX = def(605, "PORT_DUPLEX", INTEGER, 4);
    /**
     * When the history of the terminal was last cleared (a date and time, as DateTimeValue
     * codes it; empty = never): bins that start at or before it are not shown.
     */
    public static final NamedItem2 HISTORY_CLEAR_TIME = def(620, "HISTORY_CLEAR_TIME", OCTETS, 11);
    /**
     * The subnet mask of one of the terminal's IP interfaces (instance = the interface's row, as
     * IP_ADDRESS).
     */
    public static final NamedItem2 SUBNET_MASK = def(900, "SUBNET_MASK", OCTETS, 4);
    /** Who to contact about the terminal's site. */
    public static final NamedItem2 SITE_CONTACT = def(901, "SITE_CONTACT", TEXT, 64);
    /** Where the terminal's site is (its grid reference). */
    public static final NamedItem2 SITE_GRID = def(902, "SITE_GRID", TEXT, 40);
    /**
     * The notes kept about the site (instance = the note, 1 to 5): a note's name (empty = the note
     * is not used) and its text.
     */
    public static final NamedItem2 SITE_NOTE_NAME = def(903, "SITE_NOTE_NAME", TEXT, 32);
    public static final NamedItem2 SITE_NOTE = def(904, "SITE_NOTE", TEXT, 64);
    /**
     * The terminal's circuit table (context terminal, instance = the entry, 1..n; the terminal
     * holds a fixed number of entries): the circuit's name, the circuit end it runs from and its
     * port, the circuit end it runs to and its port. A circuit end is named by the context of its
     * module ("slot2"), followed by "/ring" or "/aux" for the ring and auxiliary ends; an entry
     * whose from end is empty is free.
     */
    public static final NamedItem2 CIRCUIT_NAME = def(700, "CIRCUIT_NAME", TEXT, 32);
    public static final NamedItem2 CIRCUIT_FROM = def(701, "CIRCUIT_FROM", TEXT, 16);
    public static final NamedItem2 CIRCUIT_FROM_PORT = def(702, "CIRCUIT_FROM_PORT", INTEGER, 4);
    public static final NamedItem2 CIRCUIT_TO = def(703, "CIRCUIT_TO", TEXT, 16);
    public static final NamedItem2 CIRCUIT_TO_PORT = def(704, "CIRCUIT_TO_PORT", INTEGER, 4);
    /** The number of auxiliary circuit ports of a module, at the module's context. */
    public static final NamedItem2 AUX_CIRCUIT_COUNT = def(705, "AUX_CIRCUIT_COUNT", INTEGER, 4);
    /** The STM port of an SDH multiplexer card: its clock (operation) mode (a ClockMode code). */
    public static final NamedItem2 STM_OPERATION_MODE = def(643, "STM_OPERATION_MODE", INTEGER, 4);
    /** The STM port's media type (a SonetSdhMode code). */
    public static final NamedItem2 STM_MEDIA_TYPE = def(644, "STM_MEDIA_TYPE", INTEGER, 4);
    /** The STM port's frame type (the VirtualContainer code it maps tributaries into). */
    public static final NamedItem2 STM_FRAME_TYPE = def(645, "STM_FRAME_TYPE", INTEGER, 4);
    /** How the STM port carries the management traffic (an NmsTransportMode code). */
    public static final NamedItem2 NMS_TRANSPORT_MODE = def(646, "NMS_TRANSPORT_MODE", INTEGER, 4);
    /** The STM port's signal-degrade threshold: 1 = 1E-8, 10 = 1E-7, 100 = 1E-6. */
    public static final NamedItem2 SIGNAL_DEGRADE_THRESHOLD = def(647, "SIGNAL_DEGRADE_THRESHOLD", INTEGER, 4);
    /** The optical transceiver fitted to the STM port (a ReachType code; read only). */
    public static final NamedItem2 OPTICAL_TRANSCEIVER_TYPE = def(648, "OPTICAL_TRANSCEIVER_TYPE", INTEGER, 4);
    /** The name of the circuit looped back at the terminal (empty = none). */
    public static final NamedItem2 CIRCUIT_LOOPBACK_NAME = def(649, "CIRCUIT_LOOPBACK_NAME", TEXT, 32);
    /**
     * Whether the circuit named by CIRCUIT_LOOPBACK_NAME is looped back: -1 on until it is turned
     * off, 0 off (a DiagnosticControlTimer duration).
     */
    public static final NamedItem2 CIRCUIT_LOOPBACK = def(650, "CIRCUIT_LOOPBACK", INTEGER, 4);
    /**
     * The line-facing loopback of a tributary line (instance = the line): the seconds it has left
     * to run, -1 while it stays on until it is turned off, 0 when it is off. Set to a number of
     * seconds (or -1) to loop the line back, to 0 to clear it; the terminal clears it when the
     * time has run out.
     */
    public static final NamedItem2 TRIBUTARY_LINE_LOOPBACK = def(640, "TRIBUTARY_LINE_LOOPBACK", INTEGER, 4);
    /** The radio-facing (bus-facing) loopback of a tributary line, as TRIBUTARY_LINE_LOOPBACK. */
    public static final NamedItem2 TRIBUTARY_RADIO_LOOPBACK = def(641, "TRIBUTARY_RADIO_LOOPBACK", INTEGER, 4);
    /**
     * The state of a tributary line's signals (instance = the line): bits 0-1 the input (0 OK,
     * 1 loss of signal, 2 AIS received), bits 2-3 the output (0 OK, 1 failure, 2 sending AIS),
     * bit 4 a PRBS test running.
     */
    public static final NamedItem2 TRIBUTARY_STATUS = def(642, "TRIBUTARY_STATUS", INTEGER, 4);
    /**
     * The Ethernet card's aggregation table (transparent mode; instance = the slot: ports 1 to 4,
     * channels 6 and 7): whether the slot takes part in the aggregation (truth value) and its
     * weight, its share of the 16 weights the aggregated slots divide.
     */
    public static final NamedItem2 ETH_AGGREGATION_MEMBER = def(800, "ETH_AGGREGATION_MEMBER", INTEGER, 4);
    public static final NamedItem2 ETH_AGGREGATION_WEIGHT = def(801, "ETH_AGGREGATION_WEIGHT", INTEGER, 4);
    /** Moves on each time the terminal adds an entry to its event log (context terminal). */
    public static final NamedItem2 EVENT_LOG_LAST_CHANGE_INDEX = def(950, "EVENT_LOG_LAST_CHANGE_INDEX", INTEGER, 4);
    /**
     * The alarms of the terminal (context terminal) and of each module (its context), one row
     * each (instance = the alarm's number, from 1, which is also the index of its state in
     * ALARM_STATES): its name, its event OID (one byte an arc, e.g. 07 03 01 03 04 01 for
     * 7.3.1.3.4.1) and its severity (an AlarmSeverity level, 1 critical .. 5 informational).
     * ALARM_STATES holds one byte an alarm, odd while the alarm is raised.
     */
    public static final NamedItem2 ALARM_NAME = def(951, "ALARM_NAME", TEXT, 32);
    public static final NamedItem2 ALARM_OID = def(952, "ALARM_OID", OCTETS, 16);
    public static final NamedItem2 ALARM_SEVERITY = def(953, "ALARM_SEVERITY", INTEGER, 4);
    /**
     * The alarm actions of the terminal (context terminal, instance = the action, from 1): the
     * relay output it drives (the slot of the module and the output's number on it) and the
     * alarms that drive it (their numbers, one byte each).
     */
    public static final NamedItem2 ALARM_OUTPUT_SLOT = def(954, "ALARM_OUTPUT_SLOT", INTEGER, 4);
    public static final NamedItem2 ALARM_OUTPUT_RELAY = def(955, "ALARM_OUTPUT_RELAY", INTEGER, 4);
    public static final NamedItem2 ALARM_ACTION_ALARMS = def(956, "ALARM_ACTION_ALARMS", OCTETS, 32);
    /**
     * The port layout of an alarm I/O module (its context, instance 0): one byte a channel, 20
     * channels (AlarmIoType: 0 disabled, 1 digital input, 2 relay output); ALARM_IO_LAYOUTS holds
     * the layouts the module offers (instance from 1).
     */
    public static final NamedItem2 ALARM_IO_CONFIG = def(957, "ALARM_IO_CONFIG", OCTETS, 20);
    public static final NamedItem2 ALARM_IO_LAYOUTS = def(958, "ALARM_IO_LAYOUTS", OCTETS, 20);
    /**
     * The Ethernet card's capacity table (instance = a circuit type, its StatSource code): the
     * most units one channel may take, and the most both channels together may take.
     */
    public static final NamedItem2 ETH_CAPACITY_MAX = def(802, "ETH_CAPACITY_MAX", INTEGER, 4);
    public static final NamedItem2 ETH_CAPACITY_NOMINAL = def(803, "ETH_CAPACITY_NOMINAL", INTEGER, 4);
    /**
     * RWPR on the Ethernet card's ports (instance = the port, 1 to 4): whether the port takes part
     * (truth value), its path cost and its priority.
     */
    public static final NamedItem2 RWPR_ENABLE = def(804, "RWPR_ENABLE", INTEGER, 4);
    public static final NamedItem2 RWPR_COST = def(805, "RWPR_COST", INTEGER, 4);
    public static final NamedItem2 RWPR_PRIORITY = def(806, "RWPR_PRIORITY", INTEGER, 4);
    /**
     * The Ethernet card's 802.1p priority table: the internal priority (0 to 3) of each of the 8
     * frame priorities, two bits each, lowest first.
     */
    public static final NamedItem2 DOT1P_PRIORITY_MAP = def(807, "DOT1P_PRIORITY_MAP", INTEGER, 4);
    /**
     * The configuration of the Ethernet card's ports (instance = the port, 1 to 4): its name, the
     * duplex (PortDuplex code, 0 = auto) and speed (EthernetSpeed code, 0 = auto) it is set to, its
     * MDI/MDI-X setting (MdiXOption code), flow control (truth value), the priority (0 to 3) of
     * frames that carry none, its rate limit (in steps), and its VLAN tagging: the port VLAN id,
     * the VLAN priority (0 to 7), what it does with frames it receives (VlanMode code) and sends
     * (VlanTagMode code), and the VLAN ids it is a member of (as text, e.g. "1-4095").
     */
    public static final NamedItem2 ETH_PORT_NAME = def(810, "ETH_PORT_NAME", TEXT, 16);
    public static final NamedItem2 ETH_PORT_DUPLEX_SETTING = def(811, "ETH_PORT_DUPLEX_SETTING", INTEGER, 4);
    public static final NamedItem2 ETH_PORT_SPEED_SETTING = def(812, "ETH_PORT_SPEED_SETTING", INTEGER, 4);
    public static final NamedItem2 ETH_PORT_MDIX = def(813, "ETH_PORT_MDIX", INTEGER, 4);
    public static final NamedItem2 ETH_PORT_FLOW_CONTROL = def(814, "ETH_PORT_FLOW_CONTROL", INTEGER, 4);
    public static final NamedItem2 ETH_PORT_DEFAULT_PRIORITY = def(815, "ETH_PORT_DEFAULT_PRIORITY", INTEGER, 4);
    public static final NamedItem2 ETH_PORT_RATE = def(816, "ETH_PORT_RATE", INTEGER, 4);
    public static final NamedItem2 ETH_PORT_VLAN_ID = def(817, "ETH_PORT_VLAN_ID", INTEGER, 4);
    public static final NamedItem2 ETH_PORT_VLAN_PRIORITY = def(818, "ETH_PORT_VLAN_PRIORITY", INTEGER, 4);
    public static final NamedItem2 ETH_PORT_VLAN_MODE = def(819, "ETH_PORT_VLAN_MODE", INTEGER, 4);
    public static final NamedItem2 ETH_PORT_VLAN_TAG_ACTION = def(820, "ETH_PORT_VLAN_TAG_ACTION", INTEGER, 4);
    public static final NamedItem2 ETH_PORT_VLAN_MEMBERSHIP = def(821, "ETH_PORT_VLAN_MEMBERSHIP", TEXT, 64);
    /**
     * The Ethernet card's bridge settings: link status propagation on (truth value) and whether
     * the card offers it (truth value), address learning turned off (truth value), and the mode of
     * its transport channels (TransportChannelMode code).
     */
    public static final NamedItem2 ETH_LINK_STATUS_PROPAGATION = def(822, "ETH_LINK_STATUS_PROPAGATION", INTEGER, 4);
    public static final NamedItem2 ETH_LSP_SUPPORTED = def(823, "ETH_LSP_SUPPORTED", INTEGER, 4);
    public static final NamedItem2 ETH_ADDRESS_LEARNING_OFF = def(824, "ETH_ADDRESS_LEARNING_OFF", INTEGER, 4);
    public static final NamedItem2 ETH_TRANSPORT_CHANNEL_MODE = def(825, "ETH_TRANSPORT_CHANNEL_MODE", INTEGER, 4);
    /**
     * The state of the Ethernet card's ports and channels (instance = the port number: 1 to 4,
     * channels 6 and 7): the port's type (EthernetPortType code), whether auto-negotiation has
     * resolved (truth value), and the frames received and sent.
     */
    public static final NamedItem2 ETH_PORT_TYPE = def(826, "ETH_PORT_TYPE", INTEGER, 4);
    public static final NamedItem2 ETH_PORT_RESOLVED = def(827, "ETH_PORT_RESOLVED", INTEGER, 4);
    public static final NamedItem2 ETH_PORT_RX_FRAMES = def(828, "ETH_PORT_RX_FRAMES", LONG, 8);
    public static final NamedItem2 ETH_PORT_TX_FRAMES = def(829, "ETH_PORT_TX_FRAMES", LONG, 8);
    /**
     * The spanning tree state of the Ethernet card's ports and channels (instance = the port
     * number): the port's state (PortState code) and how often it changed state.
     */
    public static final NamedItem2 ETH_RSTP_PORT_STATE = def(830, "ETH_RSTP_PORT_STATE", INTEGER, 4);
    public static final NamedItem2 ETH_RSTP_TRANSITIONS = def(831, "ETH_RSTP_TRANSITIONS", INTEGER, 4);
    /**
     * The radio link module's frequencies (its context, in kHz): the Tx frequency, the Rx
     * frequency, the Tx/Rx spacing (Rx minus Tx, negative for a Tx high band) and the step the
     * frequencies are set in.
     */
    public static final NamedItem2 RADIO_TX_FREQUENCY = def(1100, "RADIO_TX_FREQUENCY", INTEGER, 4);
    public static final NamedItem2 RADIO_RX_FREQUENCY = def(1101, "RADIO_RX_FREQUENCY", INTEGER, 4);
    public static final NamedItem2 RADIO_TX_RX_SPACING = def(1102, "RADIO_TX_RX_SPACING", INTEGER, 4);
    public static final NamedItem2 RADIO_FREQUENCY_STEP = def(1103, "RADIO_FREQUENCY_STEP", INTEGER, 4);
    /**
     * The band plan of the ODU (the link module's context, instance = the Tx band: 1 high, 2 low;
     * in kHz): the Tx sub-band runs from the outer low to the inner low edge, the Rx sub-band from
     * the inner high to the outer high edge. An ODU that does not report its high edges (see
     * ODU_EXPLICIT_EDGES) has them derived from the Tx/Rx spacing limits (LOW_THRESHOLD,
     * HIGH_THRESHOLD, in thousandths of a MHz).
     */
    public static final NamedItem2 ODU_BAND_OUTER_LOW = def(1104, "ODU_BAND_OUTER_LOW", INTEGER, 4);
    public static final NamedItem2 ODU_BAND_INNER_LOW = def(1105, "ODU_BAND_INNER_LOW", INTEGER, 4);
    public static final NamedItem2 ODU_BAND_INNER_HIGH = def(1106, "ODU_BAND_INNER_HIGH", INTEGER, 4);
    public static final NamedItem2 ODU_BAND_OUTER_HIGH = def(1107, "ODU_BAND_OUTER_HIGH", INTEGER, 4);
    /**
     * What the ODU offers (truth values): all four edges of each band reported; its band fixed
     * (only the band it is built for is read, and the Tx power limits depend on the capacity);
     * the Tx band and spacing chosen from the module's table (TX_PRIORITY, TX_DELAY) rather than
     * read from the ODU (ODU_TX_BAND, ODU_TX_FREQUENCY).
     */
    public static final NamedItem2 ODU_EXPLICIT_EDGES = def(1108, "ODU_EXPLICIT_EDGES", INTEGER, 4);
    public static final NamedItem2 ODU_BAND_LOCKED = def(1109, "ODU_BAND_LOCKED", INTEGER, 4);
    public static final NamedItem2 ODU_BAND_SELECTABLE = def(1110, "ODU_BAND_SELECTABLE", INTEGER, 4);
    /**
     * The modem's capacity (a ModemCapacity code) and channel bandwidth (kHz) in use; the
     * modulation in use is MODULATION.
     */
    public static final NamedItem2 MODEM_CAPACITY = def(1111, "MODEM_CAPACITY", INTEGER, 4);
    public static final NamedItem2 MODEM_BANDWIDTH = def(1112, "MODEM_BANDWIDTH", INTEGER, 4);
    /**
     * The modem's options (instance = the option, from 1): a capacity (ModemCapacity code), the
     * bandwidth (kHz) and modulation (Modulation code) it runs at, and whether it is licensed.
     */
    public static final NamedItem2 CAPACITY_OPTION = def(1113, "CAPACITY_OPTION", INTEGER, 4);
    public static final NamedItem2 BANDWIDTH_OPTION = def(1114, "BANDWIDTH_OPTION", INTEGER, 4);
    public static final NamedItem2 MODULATION_OPTION = def(1115, "MODULATION_OPTION", INTEGER, 4);
    public static final NamedItem2 OPTION_LICENSED = def(1116, "OPTION_LICENSED", INTEGER, 4);
    /** The radio's transmit power (tenths of a dBm) and whether the transmitter is muted. */
    public static final NamedItem2 TX_POWER = def(1117, "TX_POWER", INTEGER, 4);
    public static final NamedItem2 TX_MUTE = def(1118, "TX_MUTE", INTEGER, 4);
    /**
     * Automatic transmit power control: on or off (truth value), the lowest and highest power it
     * may set (tenths of a dBm) and the fade margin it keeps (tenths of a dB).
     */
    public static final NamedItem2 ATPC_ENABLED = def(1119, "ATPC_ENABLED", INTEGER, 4);
    public static final NamedItem2 ATPC_MIN_POWER = def(1120, "ATPC_MIN_POWER", INTEGER, 4);
    public static final NamedItem2 ATPC_MAX_POWER = def(1121, "ATPC_MAX_POWER", INTEGER, 4);
    public static final NamedItem2 ATPC_TARGET = def(1122, "ATPC_TARGET", INTEGER, 4);
    /**
     * The protection configuration. The terminal lists its protection contexts in its table
     * (context terminal, instance = the context's protection index: prot0 1, prot1 2 ... ring0
     * 6 ..., see ProtectionContext.getProtectionIndex) as CONTEXT_NAME (empty = the row is free),
     * MODULE_TYPE (the PlugInType of the member cards) and PROTECTED_MODULE_NAME (the pair's
     * name). At each protection context (instance 0): ATTR_PRIMARY and ATTR_SECONDARY (the slots
     * of the member cards, 0 = none), the pair's PROTECTION_TYPE (a ProtectionType code) and the
     * two amounts of the pair in tenths (PRIMARY_AMOUNT, SECONDARY_AMOUNT); the online

     * side of the pair (PRIMARY_STATE transmit, SECONDARY_STATE receive: a ProtectionMode code,
     * 1 primary, 2 secondary), the lock of the receive source (TERTIARY_STATE, TERTIARY_ENABLED),
     * the switch counts (FIRST_COUNT, SECOND_COUNT) and the locks a manual switch sets
     * (PROT_*_HID: the seconds the lock holds, -1 until cleared; PROT_*_LID: the ProtectionMode
     * the side is locked to).
     */
    public static final NamedItem2 PROTECTION_TYPE = def(1133, "PROTECTION_TYPE", INTEGER, 4);
    public static final NamedItem2 PRIMARY_AMOUNT = def(1137, "PRIMARY_AMOUNT", INTEGER, 4);
    public static final NamedItem2 SECONDARY_AMOUNT = def(1138, "SECONDARY_AMOUNT", INTEGER, 4);
    /**
     * Unit protection (a protected pair of units): this unit's role (terminal, a UnitRole code:
     * 0 not protected, 1 primary, 2 secondary) and the management addresses of the primary and
     * the secondary unit (terminal, 4 octets each).
     */
    public static final NamedItem2 UNIT_ROLE = def(1134, "UNIT_ROLE", INTEGER, 4);
    public static final NamedItem2 PRIMARY_UNIT_ADDRESS = def(1135, "PRIMARY_UNIT_ADDRESS", OCTETS, 4);
    public static final NamedItem2 SECONDARY_UNIT_ADDRESS = def(1136, "SECONDARY_UNIT_ADDRESS", OCTETS, 4);
    /**
     * Peer polarity of a link: whether the link offers it (a truth value), the polarity (a
     * PeerPolarity code) and the information on the peer (text).
     */
    public static final NamedItem2 PEER_POLARITY_ENABLED = def(1130, "PEER_POLARITY_ENABLED", INTEGER, 4);
    public static final NamedItem2 PEER_POLARITY = def(1131, "PEER_POLARITY", INTEGER, 4);
    public static final NamedItem2 PEER_PARTNER_INFO = def(1132, "PEER_PARTNER_INFO", TEXT, 64);
    /**
     * Software management, at a plug-in's context: the state of its software (an InstallState
     * code), the progress of a load in percent (-1 when none runs), and the operation to start (a
     * LoadCommand code); at the terminal: where plug-ins fetch a software pack from (an ftp URL),
     * whether software loading is supported (1 yes, 2 no), and the software reset (1 restarts the
     * terminal's software).
     */
    public static final NamedItem2 SOFTWARE_STATE = def(1500, "SOFTWARE_STATE", INTEGER, 4);
    public static final NamedItem2 SOFTWARE_PROGRESS = def(1501, "SOFTWARE_PROGRESS", INTEGER, 4);
    public static final NamedItem2 SOFTWARE_COMMAND = def(1502, "SOFTWARE_COMMAND", INTEGER, 4);
    public static final NamedItem2 SOFTWARE_SOURCE = def(1503, "SOFTWARE_SOURCE", TEXT, 128);
    public static final NamedItem2 SOFTWARE_LOAD_SUPPORTED = def(1504, "SOFTWARE_LOAD_SUPPORTED", INTEGER, 4);
    public static final NamedItem2 SOFTWARE_RESET = def(1505, "SOFTWARE_RESET", INTEGER, 4);
    /**
     * The terminal's licence: its serial number, its status and the terminal's message about the
     * last licence file sent ("" = none); the capacity licensed (a ModemCapacity code) and its
     * channels, the bandwidth (Mbps) and channels in use; the licensed capabilities (a table,
     * instance = the row from 1: the capability's name and a LicenseStatus code, 1 licensed, 2 not
     * licensed, 3 spare); whether the Ethernet interface is licensed (a truth value).
     */
    public static final NamedItem2 LICENSE_SERIAL_NUMBER = def(1540, "LICENSE_SERIAL_NUMBER", TEXT, 32);
    public static final NamedItem2 LICENSE_STATUS = def(1541, "LICENSE_STATUS", TEXT, 32);
    public static final NamedItem2 LICENSE_MESSAGE = def(1542, "LICENSE_MESSAGE", TEXT, 128);
    public static final NamedItem2 LICENSED_CAPACITY = def(1543, "LICENSED_CAPACITY", INTEGER, 4);
    public static final NamedItem2 LICENSED_CHANNELS = def(1544, "LICENSED_CHANNELS", INTEGER, 4);
    public static final NamedItem2 USED_BANDWIDTH = def(1545, "USED_BANDWIDTH", INTEGER, 4);
    public static final NamedItem2 USED_CHANNELS = def(1546, "USED_CHANNELS", INTEGER, 4);
    public static final NamedItem2 LICENSE_CAPABILITY = def(1547, "LICENSE_CAPABILITY", TEXT, 32);
    public static final NamedItem2 LICENSE_CAPABILITY_STATE = def(1548, "LICENSE_CAPABILITY_STATE", INTEGER, 4);
    public static final NamedItem2 ETHERNET_LICENSED = def(1549, "ETHERNET_LICENSED", INTEGER, 4);
    /**
     * The terminal's user accounts (ResetKind codes: 1 admin, 2 engineer, 3 operator): a log on
     * writes LOGIN_USER and LOGIN_PASSWORD together (the terminal refuses a wrong password with
     * status 0x0a); LOGIN_STATE (1 logged off, 2 logged on) and LOGIN_KIND tell who is logged on;
     * USER_PASSWORD (instance = the account's code) sets an account's password; RESET_KEY resets
     * every password when the terminal takes the key (status 0x0a: the key is wrong).
     */
    public static final NamedItem2 LOGIN_USER = def(1555, "LOGIN_USER", INTEGER, 4);
    public static final NamedItem2 LOGIN_PASSWORD = def(1556, "LOGIN_PASSWORD", TEXT, 8);
    public static final NamedItem2 LOGIN_STATE = def(1557, "LOGIN_STATE", INTEGER, 4);
    public static final NamedItem2 LOGIN_KIND = def(1558, "LOGIN_KIND", INTEGER, 4);
    public static final NamedItem2 USER_PASSWORD = def(1559, "USER_PASSWORD", TEXT, 8);
    public static final NamedItem2 RESET_KEY = def(1560, "RESET_KEY", TEXT, 64);
    /**
     * The terminal's configuration as the terminal backs it up: CONFIGURATION_IMAGE is read as a
     * table (instance = the part, from 1; the parts in order make the image); a restore writes
     * the parts of an image to RESTORE_IMAGE (instance = the part) and then the number of parts to
     * RESTORE_COMMAND, which makes the terminal apply the image (status 0x0a: not an image the
     * terminal can apply).
     */
    public static final NamedItem2 CONFIGURATION_IMAGE = def(1565, "CONFIGURATION_IMAGE", OCTETS, 1024);
    public static final NamedItem2 RESTORE_IMAGE = def(1566, "RESTORE_IMAGE", OCTETS, 1024);
    public static final NamedItem2 RESTORE_COMMAND = def(1567, "RESTORE_COMMAND", INTEGER, 4);
    /**
     * The parts of the terminal's modules (at idu, instance = the slot, with MODULE_TYPE): the
     * module's part number, serial number and hardware revision.
     */
    public static final NamedItem2 PART_NUMBER = def(1570, "PART_NUMBER", TEXT, 32);
    public static final NamedItem2 SERIAL_NUMBER = def(1571, "SERIAL_NUMBER", TEXT, 32);
    public static final NamedItem2 HARDWARE_REVISION = def(1572, "HARDWARE_REVISION", TEXT, 16);
    /**
     * The settings of the AUX ports of an auxiliary card (at the card's slot, instance = the port,
     * from 1; AUX_LINE_COUNT ports): the port's name, its type (SyncMode: 1 sync, 2 async),
     * whether it is enabled (truth value), its asynchronous rate (bit/s) and character format
     * (stop bits, data bits, parity: one of the card's capabilities STOPS/STARTS/KINDS/PARITIES),
     * its clock source (1 internal, 2 external), the clock edges data is sent and taken on (1
     * rising, 2 falling) and its electrical interface (1 RS-232, 2 RS-422).
     */
    public static final NamedItem2 AUX_PORT_NAME = def(1700, "AUX_PORT_NAME", TEXT, 16);
    public static final NamedItem2 AUX_PORT_TYPE = def(1701, "AUX_PORT_TYPE", INTEGER, 4);
    public static final NamedItem2 AUX_PORT_ENABLED = def(1702, "AUX_PORT_ENABLED", INTEGER, 4);
    public static final NamedItem2 AUX_PORT_RATE = def(1703, "AUX_PORT_RATE", INTEGER, 4);
    public static final NamedItem2 AUX_PORT_STOP_BITS = def(1704, "AUX_PORT_STOP_BITS", INTEGER, 4);
    public static final NamedItem2 AUX_PORT_DATA_BITS = def(1705, "AUX_PORT_DATA_BITS", INTEGER, 4);
    public static final NamedItem2 AUX_PORT_PARITY = def(1706, "AUX_PORT_PARITY", INTEGER, 4);
    public static final NamedItem2 AUX_PORT_CLOCK = def(1707, "AUX_PORT_CLOCK", INTEGER, 4);
    public static final NamedItem2 AUX_PORT_TX_EDGE = def(1708, "AUX_PORT_TX_EDGE", INTEGER, 4);
    public static final NamedItem2 AUX_PORT_RX_EDGE = def(1709, "AUX_PORT_RX_EDGE", INTEGER, 4);
    public static final NamedItem2 AUX_PORT_INTERFACE = def(1710, "AUX_PORT_INTERFACE", INTEGER, 4);
    /**
     * The index of the last quarter-hour and last day bin an Ethernet card has filled (at the
     * card's slot, instance 0); a history of the card reads its bins again when it moves.
     */
    public static final NamedItem2 ETHERNET_QHOUR_LAST_INDEX = def(1780, "ETHERNET_QHOUR_LAST_INDEX", INTEGER, 4);
    public static final NamedItem2 ETHERNET_DAY_LAST_INDEX = def(1781, "ETHERNET_DAY_LAST_INDEX", INTEGER, 4);
    /**
     * The tributaries of an SDH multiplexer card (at the card's slot, instance = the tributary,
     * from 1): the state of the tributary's input (1 OK, 2 loss of signal, 3 AIS), whether it is
     * carried over the radio link (truth value), and its errored seconds; the readings of the
     * card's STM line (instance 1 to 5); the card's diagnostics (instance = the diagnostic, from
     * 1), each with its timer (0 off, -1 on until switched off).
     */
    public static final NamedItem2 SDH_TRIBUTARY_STATE = def(1720, "SDH_TRIBUTARY_STATE", INTEGER, 4);
    public static final NamedItem2 SDH_TRIBUTARY_CARRIED = def(1721, "SDH_TRIBUTARY_CARRIED", INTEGER, 4);
    public static final NamedItem2 SDH_TRIBUTARY_ERRORS = def(1722, "SDH_TRIBUTARY_ERRORS", INTEGER, 4);
    public static final NamedItem2 SDH_LINE_READING = def(1723, "SDH_LINE_READING", INTEGER, 4);
    public static final NamedItem2 SDH_DIAGNOSTIC_TIMER = def(1724, "SDH_DIAGNOSTIC_TIMER", INTEGER, 4);
    /**
     * The performance monitoring of a tributary card (at the card's slot, instance 0): the line
     * monitored (from 1; 0 = monitoring off), the direction monitored (a TributaryDirection code:
     * 1 line facing, 2 bus facing), and the counts since the monitoring was set up (instance 1
     * errored seconds, 2 severely errored seconds, 3 background block errors, 4 unavailable
     * seconds).
     */
    public static final NamedItem2 TRIBUTARY_MONITOR_LINE = def(1730, "TRIBUTARY_MONITOR_LINE", INTEGER, 4);
    public static final NamedItem2 TRIBUTARY_MONITOR_DIRECTION = def(1731, "TRIBUTARY_MONITOR_DIRECTION", INTEGER, 4);
    public static final NamedItem2 TRIBUTARY_MONITOR_COUNT = def(1732, "TRIBUTARY_MONITOR_COUNT", INTEGER, 4);
    /**
     * The diagnostic controls of a radio (at the radio card's slot, instance 0): its bus-facing IF
     * and digital loopbacks and the muting of its transmitter, each the seconds it has left (-1 on
     * until switched off, 0 off); set to a number of seconds (or -1) to start it, to 0 to clear it.
     * Whether the radio runs paired with a co-located XPIC partner channel (truth value).
     */
    public static final NamedItem2 RADIO_IF_LOOPBACK = def(1740, "RADIO_IF_LOOPBACK", INTEGER, 4);
    public static final NamedItem2 RADIO_DIGITAL_LOOPBACK = def(1741, "RADIO_DIGITAL_LOOPBACK", INTEGER, 4);
    public static final NamedItem2 RADIO_TX_MUTE_TIMER = def(1742, "RADIO_TX_MUTE_TIMER", INTEGER, 4);
    public static final NamedItem2 XPIC_ACTIVE = def(1743, "XPIC_ACTIVE", INTEGER, 4);
    public static final NamedItem2 LOG_ON_OFF = def(10000, "LOG_ON_OFF", INTEGER, 4);

    public static final NamedItem2 CONNECTED_HOSTS = def(10001, "CONNECTED_HOSTS", TEXT, 1024);

    /** The object the commander shows first. */
    public static final NamedItem2 INITIAL_COMMANDER_OBJECT = SITE_NAME;
    /** The object the commander falls back to when the saved one is unknown. */
    public static final NamedItem2 DEFAULT_COMMANDER_OBJECT = SITE_NAME;

    protected Attributes()
    {
    }

    /** Every object definition, each once. */
    static List all()
    {
        return Collections.unmodifiableList(ALL);
    }

    private static NamedItem2 def(int id, String name, int valueType, int size)
    {
        return add(new NamedItem2(id, name, (byte) valueType, size, -1, true, ItemGroup.DEFAULT));
    }

    private static NamedItem2 add(NamedItem2 item)
    {
        ALL.add(item);
        return item;
    }

    /** An object definition whose size callers read as maxSize. */
    public static final class SizedItem extends NamedItem2
    {
        /** The longest value the object holds. */
        public final int maxSize;

        SizedItem(int id, String name, int valueType, int maxSize)
        {
            super(id, name, (byte) valueType, maxSize, -1, true, ItemGroup.DEFAULT);
            this.maxSize = maxSize;
        }
    }

    /** An object definition together with the table row (instance) it is read at. */
    public static final class RowItem extends NamedItem2
    {
        /** The instance number of the row. */
        public final int index;

        RowItem(int id, String name, int valueType, int size, int index)
        {
            super(id, name, (byte) valueType, size, -1, true, ItemGroup.DEFAULT);
            this.index = index;
        }
    }
}
