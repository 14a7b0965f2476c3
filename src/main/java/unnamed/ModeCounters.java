package unnamed;

/**
 * The counters that follow the common ones in an Ethernet port's statistics row, eight bytes
 * each: the error counters (ErrorCounters), then three that depend on the card: the collision
 * counters of the card whose ports may run half duplex, or the symbol, length and excessive
 * collision errors of the card with a switch of its own.
 */
public final class ModeCounters implements ChannelSet
{
    public static final ColumnInfo singleCollisions = new ColumnInfo(8, "Out Single Collisions",
        "Total frames transmitted after exactly one collision.", false, true);
    public static final ColumnInfo multipleCollisions = new ColumnInfo(8, "Out Multiple Collisions",
        "Total frames transmitted after more than one collision.", false, true);
    public static final ColumnInfo deferred = new ColumnInfo(8, "Out Deferred",
        "Total frames whose first transmission was delayed because the medium was busy.", false, false);
    public static final ColumnInfo symbolErrors = new ColumnInfo(8, "In Symbol Errors",
        "Total times an invalid symbol was received.", false, true);
    public static final ColumnInfo lengthErrors = new ColumnInfo(8, "In Length Errors",
        "Total frames received whose length field does not match their length.", false, true);
    public static final ColumnInfo excessiveCollisions = new ColumnInfo(8, "Out Excessive Collisions",
        "Total frames not transmitted because of too many collisions.", false, true);

    private final ColumnInfo[] counters;

    /**
     * @param halfDuplex true for the card whose ports may run half duplex (it counts collisions),
     *        false for the card with a switch of its own
     */
    public ModeCounters(boolean halfDuplex)
    {
        ColumnInfo[] errors = {
            ErrorCounters.crcAlignErrors, ErrorCounters.oversizeFrames, ErrorCounters.dropEvents,
            ErrorCounters.otherErrors, ErrorCounters.lateCollisions,
        };
        ColumnInfo[] more = halfDuplex
            ? new ColumnInfo[] { singleCollisions, multipleCollisions, deferred }
            : new ColumnInfo[] { symbolErrors, lengthErrors, excessiveCollisions };
        counters = new ColumnInfo[errors.length + more.length];
        System.arraycopy(errors, 0, counters, 0, errors.length);
        System.arraycopy(more, 0, counters, errors.length, more.length);
    }

    public final ColumnInfo[] getChannels()
    {
        return counters;
    }

    /** The counters follow the common counters. */
    public final int getSize()
    {
        return 11 * 8;
    }

    /** Where the counters end: eight counters of eight bytes after the common ones. */
    public final int getStart()
    {
        return 11 * 8 + 8 * 8;
    }
}
