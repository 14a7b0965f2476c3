package unnamed;

/**
 * The first counters of an Ethernet port's statistics row, the same on every Ethernet card: the
 * octets and the unicast, broadcast, multicast and pause frames received and transmitted, eight
 * bytes each, at the start of the row.
 */
public final class CommonCounters implements ChannelSet
{
    public static final ColumnInfo inOctets = new ColumnInfo(8, "In Octets",
        "Total data octets received in good frames.", false, false);
    public static final ColumnInfo inUnicast = new ColumnInfo(8, "In Unicast Frames",
        "Total good frames received with a unicast destination address.", false, false);
    public static final ColumnInfo inBroadcast = new ColumnInfo(8, "In Broadcast Frames",
        "Total good frames received with the broadcast destination address.", false, false);
    public static final ColumnInfo inMulticast = new ColumnInfo(8, "In Multicast Frames",
        "Total good frames received with a multicast destination address.", false, false);
    public static final ColumnInfo inPause = new ColumnInfo(8, "In Pause Frames",
        "Total flow control (pause) frames received.", false, false);
    public static final ColumnInfo outOctets = new ColumnInfo(8, "Out Octets",
        "Total data octets transmitted.", false, false);
    public static final ColumnInfo outUnicast = new ColumnInfo(8, "Out Unicast Frames",
        "Total frames transmitted with a unicast destination address.", false, false);
    public static final ColumnInfo outBroadcast = new ColumnInfo(8, "Out Broadcast Frames",
        "Total frames transmitted with the broadcast destination address.", false, false);
    public static final ColumnInfo outMulticast = new ColumnInfo(8, "Out Multicast Frames",
        "Total frames transmitted with a multicast destination address.", false, false);
    public static final ColumnInfo outPause = new ColumnInfo(8, "Out Pause Frames",
        "Total flow control (pause) frames transmitted.", false, false);

    private final ColumnInfo[] counters = {
        inOctets, inUnicast, inBroadcast, inMulticast, inPause,
        outOctets, outUnicast, outBroadcast, outMulticast, outPause,
    };

    public final ColumnInfo[] getChannels()
    {
        return counters;
    }

    /** The counters open the row. */
    public final int getSize()
    {
        return 0;
    }

    /** Where the counters end: ten counters of eight bytes. */
    public final int getStart()
    {
        return 10 * 8;
    }
}
