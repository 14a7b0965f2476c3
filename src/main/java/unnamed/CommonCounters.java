package unnamed;

/**
 * The first counters of an Ethernet port's statistics row, the same on every Ethernet card: the
 * traffic received and transmitted (Channels) and the pause frames, eight bytes each, at the
 * start of the row.
 */
public final class CommonCounters implements ChannelSet
{
    public static final ColumnInfo inPause = new ColumnInfo(8, "In Pause Frames",
        "Total flow control (pause) frames received.", false, false);
    public static final ColumnInfo outPause = new ColumnInfo(8, "Out Pause Frames",
        "Total flow control (pause) frames transmitted.", false, false);

    private final ColumnInfo[] counters = {
        Channels.channelD, Channels.channelA, Channels.channelB, Channels.channelC, Channels.channelE, inPause,
        Channels.channelI, Channels.channelF, Channels.channelG, Channels.channelH, outPause,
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

    /** Where the counters end: eleven counters of eight bytes. */
    public final int getStart()
    {
        return 11 * 8;
    }
}
