package unnamed;

/**
 * The error counters of an Ethernet port's statistics row (see ModeCounters). The charts find
 * each counter's rate under its constant.
 */
public final class ErrorCounters
{
    public static final ColumnInfo crcAlignErrors = new ColumnInfo(8, "In CRC Align Errors",
        "Total frames received with an invalid FCS (Frame Check Sequence) or a bad alignment.", false, true);
    public static final ColumnInfo oversizeFrames = new ColumnInfo(8, "In Oversize Frames",
        "Total frames received longer than MaxSize octets with a valid FCS.", false, true);
    public static final ColumnInfo dropEvents = new ColumnInfo(8, "In Drop Events",
        "Total times frames were dropped for lack of resources.", false, true);
    public static final ColumnInfo otherErrors = new ColumnInfo(8, "In Other Errors",
        "Total frames received with errors not counted by the other error counters.", false, true);
    public static final ColumnInfo lateCollisions = new ColumnInfo(8, "Out Late Collisions",
        "Total collisions detected later than 512 bit times into the transmission.", false, true);

    private ErrorCounters()
    {
    }
}
