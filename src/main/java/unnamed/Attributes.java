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
    public static final NamedItem2 LOWER = def(274, "LOWER", INTEGER, 4);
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
    public static final NamedItem2 TIMEZONE = def(404, "TIMEZONE", INTEGER, 4);
    public static final NamedItem2 TIME_KEY = def(405, "TIME_KEY", OCTETS, 11);
    public static final NamedItem2 TIME_OF_DAY = def(406, "TIME_OF_DAY", OCTETS, 11);
    public static final NamedItem2 TRAP_ADDRESS = def(407, "TRAP_ADDRESS", OCTETS, 4);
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
    public static final NamedItem2 UPPER = def(424, "UPPER", INTEGER, 4);
    public static final NamedItem2 VLAN_MEMBERSHIP = def(425, "VLAN_MEMBERSHIP", OCTETS, 64);
    public static final NamedItem2 XPD_AVAILABILITY = def(426, "XPD_AVAILABILITY", INTEGER, 4);
    public static final NamedItem2 XPD_MEASUREMENT_MODE = def(427, "XPD_MEASUREMENT_MODE", INTEGER, 4);
    public static final NamedItem2 channelCapacity = def(428, "CHANNEL_CAPACITY", INTEGER, 4);
    public static final NamedItem2 details = def(429, "DETAILS", OCTETS, 64);
    public static final SizedItem entryTable = (SizedItem) add(new SizedItem(430, "ENTRY_TABLE", OCTETS, 509));
    public static final NamedItem2 ethernetBridgeId = def(431, "ETHERNET_BRIDGE_ID", OCTETS, 8);
    public static final NamedItem2 ethernetBridgePriority = def(432, "ETHERNET_BRIDGE_PRIORITY", INTEGER, 4);
    public static final NamedItem2 hardwareAddress = def(433, "HARDWARE_ADDRESS", OCTETS, 6);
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
