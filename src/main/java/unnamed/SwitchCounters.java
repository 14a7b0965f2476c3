/*
 * Defines 27 switch port statistics as shared static ColumnInfo constants and exposes them, in a
 * fixed order, as a ChannelSet. Every constant passes 8 as its first argument and false as its
 * fourth, along with a label and a description. The last argument is true for the bad-packet,
 * dropped, CRC, undersize, fragment, jabber, error, drop, collision and overflow counters, and
 * false for control, priority and frame-size counters. Each instance fills its own array with the
 * same constants, so every instance returns the same columns in the same order. getStart and
 * getSize return the fixed values 368 and 152.
 */
package unnamed;

public final class SwitchCounters implements ChannelSet {

    /**
     * Holds 27 entries; the length must match the 27 assignments in initCounters, otherwise a slot
     * stays null or an assignment goes out of range. getChannels hands out this array itself, so a
     * caller that changes it changes the order this instance reports.
     */
    private final ColumnInfo[] counters = new ColumnInfo[27];


    /**
     * Start of the inbound group. The inbound error counters in this group all end with true,
     * unlike the control, priority and size counters around them.
     */
    public static final ColumnInfo inBadPkts = new ColumnInfo(
        8,
        "Switch - In Bad Pkts",
        "Total number of bad packets received.",
        false,
        true);

    public static final ColumnInfo inControlPkts = new ColumnInfo(
        8,
        "Switch - In Control Pkts",
        "Total number of MAC control frames received.",
        false,
        false);

    /**
     * The description contains newline and tab characters in the string itself, so its line layout
     * reaches whatever reads the description.
     */
    public static final ColumnInfo inDroppedUntaggedBadMac = new ColumnInfo(
        8,
        "Switch - In Dropped Untagged & Bad MAC",
        "Total number of packets dropped due to rules set in Switch's Categorizer\n" +
        " \t such as:\n" +
        " \t       a) Drop Untagged - if set, all untagged or priority-tagged\n" +
        " \t                          frames received on this port\n" +
        " \t                          will be dropped (except BPDUs).\n" +
        " \t       b) Drop BadMac - if set, drop packets with zero source\n" +
        " \t                        or destination MAC address or\n" +
        " \t                        packets with multicast source MAC address.\n" +
        " \t",
        false,
        true);

    /**
     * CRC, undersize, fragment and jabber counters split bad frames by length and CRC: short
     * frames with a valid CRC count as undersize, short ones with a bad CRC as fragments, and long
     * ones with a bad CRC as jabbers.
     */
    public static final ColumnInfo inCrcAlign = new ColumnInfo(
        8,
        "Switch - In CRC Align",
        "Total number of frames received or events with CRC or alignment errors.",
        false,
        true);

    public static final ColumnInfo inUndersize = new ColumnInfo(
        8,
        "Switch - In Undersize",
        "Total number of short frames (less than 64 bytes) received with valid CRC.",
        false,
        true);

    public static final ColumnInfo inFragments = new ColumnInfo(
        8,
        "Switch - In Fragments",
        "Total number of short frames (less than 64 bytes) received with invalid CRC.",
        false,
        true);

    public static final ColumnInfo inJabbers = new ColumnInfo(
        8,
        "Switch - In Jabbers",
        "Total number of long frames (larger than MaxPktSize) received with invalid CRC.",
        false,
        true);

    /**
     * Priority counters split received frames into high and low; like the size buckets after them,
     * they end with false.
     */
    public static final ColumnInfo inHighPriority = new ColumnInfo(
        8,
        "Switch - In High Priority",
        "Total number of received frames classified as high priority.",
        false,
        false);

    public static final ColumnInfo inLowPriority = new ColumnInfo(
        8,
        "Switch - In Low Priority",
        "Total number of transmitted frames classified as low priority.",
        false,
        false);

    /**
     * Six size buckets follow, each labelled by its lower bound: 64, 65 to 127, 128 to 255, 256 to
     * 511, 512 to 1023, and 1024 up to MaxPktSize.
     */
    public static final ColumnInfo in64Bytes = new ColumnInfo(
        8,
        "Switch - In 64 Bytes",
        "Total number of 64-byte frames received in good and bad packets.",
        false,
        false);

    public static final ColumnInfo in65Bytes = new ColumnInfo(
        8,
        "Switch - In 65 Bytes",
        "Total number of 65-127-byte frames received in good and bad packets.",
        false,
        false);

    public static final ColumnInfo in128Bytes = new ColumnInfo(
        8,
        "Switch - In 128 Bytes",
        "Total number of 128-255-byte frames received in good and bad packets.",
        false,
        false);

    public static final ColumnInfo in256Bytes = new ColumnInfo(
        8,
        "Switch - In 256 Bytes",
        "Total number of 256-511-byte frames received in good and bad packets.",
        false,
        false);

    public static final ColumnInfo in512Bytes = new ColumnInfo(
        8,
        "Switch - In 512 Bytes",
        "Total number of 512-1023-byte frames received in good and bad packets.",
        false,
        false);

    public static final ColumnInfo in1024Bytes = new ColumnInfo(
        8,
        "Switch - In 1024 Bytes",
        "Total number of 1024-MaxPktSize-byte frames received in good and bad packets.",
        false,
        false);

    /**
     * Start of the outbound group. The error, drop, collision and overflow counters end with true,
     * as the inbound error counters do.
     */
    public static final ColumnInfo outErrorPkts = new ColumnInfo(
        8,
        "Switch - Out Error Pkts",
        "Total number of packets transmitted with error.",
        false,
        true);

    public static final ColumnInfo outDrop = new ColumnInfo(
        8,
        "Switch - Out Drop",
        "Total number of frames dropped due to excessive collision\n" +
        " \t(maximum 16 collisions per each frame), late collision or frame aging.",
        false,
        true);

    /**
     * Per the description, one frame with excessive collisions adds 16 to this count, not 1.
     */
    public static final ColumnInfo outCollision = new ColumnInfo(
        8,
        "Switch - Out Collision",
        "Total number of collisions that the transmitting frames experience.\n" +
        " \tAn excessive number of frame collisions yields 16 counts.",
        false,
        true);

    public static final ColumnInfo outOverflow = new ColumnInfo(
        8,
        "Switch - Out Overflow",
        "Total number of frames dropped due to lack of transmit buffer.",
        false,
        true);

    /**
     * The outbound priority and size-bucket counters mirror the inbound ones in order and in their
     * final false argument.
     */
    public static final ColumnInfo outHighPriority = new ColumnInfo(
        8,
        "Switch - Out High Priority",
        "Total number of transmitted frames classified as high priority.",
        false,
        false);

    public static final ColumnInfo outLowPriority = new ColumnInfo(
        8,
        "Switch - Out Low Priority",
        "Total number of transmitted frames classified as low priority.",
        false,
        false);

    public static final ColumnInfo out64Bytes = new ColumnInfo(
        8,
        "Switch - Out 64 Bytes",
        "Total number of 64-byte frames transmitted in good and bad packets.",
        false,
        false);

    public static final ColumnInfo out65Bytes = new ColumnInfo(
        8,
        "Switch - Out 65 Bytes",
        "Total number of 65-127-byte frames transmitted in good and bad packets.",
        false,
        false);

    public static final ColumnInfo out128Bytes = new ColumnInfo(
        8,
        "Switch - Out 128 Bytes",
        "Total number of 128-255-byte frames transmitted in good and bad packets.",
        false,
        false);

    public static final ColumnInfo out256Bytes = new ColumnInfo(
        8,
        "Switch - Out 256 Bytes",
        "Total number of 256-511-byte frames transmitted in good and bad packets.",
        false,
        false);

    public static final ColumnInfo out512Bytes = new ColumnInfo(
        8,
        "Switch - Out 512 Bytes",
        "Total number of 512-1023-byte frames transmitted in good and bad packets.",
        false,
        false);

    public static final ColumnInfo out1024Bytes = new ColumnInfo(
        8,
        "Switch - Out 1024 Bytes",
        "Total number of 1024-MaxPktSize byte frames transmitted in good and bad packets.",
        false,
        false);


    public SwitchCounters() {
        initCounters();
    }


    /**
     * Slots 0 to 14 hold the inbound counters and 15 to 26 the outbound ones, in declaration
     * order. Reordering these assignments reorders the columns getChannels reports.
     */
    private void initCounters() {
        counters[ 0] = inBadPkts;
        counters[ 1] = inControlPkts;
        counters[ 2] = inDroppedUntaggedBadMac;
        counters[ 3] = inCrcAlign;
        counters[ 4] = inUndersize;
        counters[ 5] = inFragments;
        counters[ 6] = inJabbers;
        counters[ 7] = inHighPriority;
        counters[ 8] = inLowPriority;
        counters[ 9] = in64Bytes;
        counters[10] = in65Bytes;
        counters[11] = in128Bytes;
        counters[12] = in256Bytes;
        counters[13] = in512Bytes;
        counters[14] = in1024Bytes;
        counters[15] = outErrorPkts;
        counters[16] = outDrop;
        counters[17] = outCollision;
        counters[18] = outOverflow;
        counters[19] = outHighPriority;
        counters[20] = outLowPriority;
        counters[21] = out64Bytes;
        counters[22] = out65Bytes;
        counters[23] = out128Bytes;
        counters[24] = out256Bytes;
        counters[25] = out512Bytes;
        counters[26] = out1024Bytes;
    }


    /**
     * Returns the internal array, not a copy.
     */
    public final ColumnInfo[] getChannels() {
        return counters;
    }

    public final int getSize() {
        // Fixed value, independent of the array contents.
        return 152;
    }

    public final int getStart() {
        return 368;
    }
}
