package unnamed;

/**
 * The traffic counters of an Ethernet port's statistics row (see CommonCounters): the frames
 * and octets received (A to E) and transmitted (F to I). The charts find each counter's rate
 * under its constant.
 */
public final class Channels
{
    public static final ColumnInfo channelA = new ColumnInfo(8, "In Unicast Frames",
        "Total good frames received with a unicast destination address.", false, false);
    public static final ColumnInfo channelB = new ColumnInfo(8, "In Broadcast Frames",
        "Total good frames received with the broadcast destination address.", false, false);
    public static final ColumnInfo channelC = new ColumnInfo(8, "In Multicast Frames",
        "Total good frames received with a multicast destination address.", false, false);
    public static final ColumnInfo channelD = new ColumnInfo(8, "In Octets",
        "Total data octets received in good frames.", false, false);
    public static final ColumnInfo channelE = new ColumnInfo(8, "In Discards",
        "Total good frames received and discarded for lack of buffer space.", false, true);
    public static final ColumnInfo channelF = new ColumnInfo(8, "Out Unicast Frames",
        "Total frames transmitted with a unicast destination address.", false, false);
    public static final ColumnInfo channelG = new ColumnInfo(8, "Out Broadcast Frames",
        "Total frames transmitted with the broadcast destination address.", false, false);
    public static final ColumnInfo channelH = new ColumnInfo(8, "Out Multicast Frames",
        "Total frames transmitted with a multicast destination address.", false, false);
    public static final ColumnInfo channelI = new ColumnInfo(8, "Out Octets",
        "Total data octets transmitted.", false, false);

    private Channels()
    {
    }
}
