package unnamed;

/**
 * The counters that follow the common ones in an Ethernet port's statistics row: the discards
 * and errors of the port's MAC, eight bytes each. The card whose switch counts per port names
 * them after the switch, the card with a separate port MAC after the port.
 */
public final class ModeCounters implements ChannelSet
{
    private final ColumnInfo[] counters;

    /**
     * @param switchPorts true when the counters are kept by the card's switch, false when by the
     *        port's own MAC
     */
    public ModeCounters(boolean switchPorts)
    {
        String prefix = switchPorts ? "Switch - " : "Port - ";
        counters = new ColumnInfo[] {
            new ColumnInfo(8, prefix + "In Discards",
                "Total good frames received and discarded for lack of buffer space.", false, true),
            new ColumnInfo(8, prefix + "In FCS Errors",
                "Total frames received with an invalid FCS (Frame Check Sequence).", false, true),
            new ColumnInfo(8, prefix + "In Alignment Errors",
                "Total frames received that are not a whole number of octets and have an invalid FCS.", false, true),
            new ColumnInfo(8, prefix + "In Oversize Frames",
                "Total frames received longer than MaxSize octets with a valid FCS.", false, true),
            new ColumnInfo(8, prefix + "Out Discards",
                "Total frames to transmit that were discarded for lack of buffer space.", false, true),
            new ColumnInfo(8, prefix + "Out Deferred",
                "Total frames whose first transmission was delayed because the medium was busy.", false, false),
            new ColumnInfo(8, prefix + "Out Single Collisions",
                "Total frames transmitted after exactly one collision.", false, true),
            new ColumnInfo(8, prefix + "Out Multiple Collisions",
                "Total frames transmitted after more than one collision.", false, true),
            new ColumnInfo(8, prefix + "Out Late Collisions",
                "Total collisions detected later than 512 bit times into the transmission.", false, true),
        };
    }

    public final ColumnInfo[] getChannels()
    {
        return counters;
    }

    /** The counters follow the common counters. */
    public final int getSize()
    {
        return 10 * 8;
    }

    /** Where the counters end: nine counters of eight bytes after the common ones. */
    public final int getStart()
    {
        return 10 * 8 + 9 * 8;
    }
}
