package unnamed;

/**
 * The Ethernet performance record of one port for one period, kept in a {@link Setting} at the
 * position of the port's id. The FieldReaders of RecordFieldReaders read its counters; the two
 * throughputs are per-second values, which their readers multiply by the period length.
 * <p>
 * The charts list the receive errors broken down into FCS, alignment, long frame, undersize,
 * fragment and jabber errors, and the transmit errors into pause frames and collisions; the
 * totals are their sums ({@link #rxErrors()}, {@link #txErrors()}).
 */
public class PortPerformanceRecord
{
    public long rxUnicast;
    public long rxMulticast;
    public long rxBroadcast;
    public long txUnicast;
    public long txMulticast;
    public long txBroadcast;
    public long rxDiscards;
    public long rxFcsErrors;
    public long rxAlignmentErrors;
    public long rxLongFrames;
    public long txPause;
    public long rxUndersize;
    public long rxFragments;
    public long rxJabbers;
    public long txCollisions;
    public long rxThroughput;
    public long txThroughput;

    /** The receive errors of the period: the sum of the six receive error counters. */
    public final long rxErrors()
    {
        return rxFcsErrors + rxAlignmentErrors + rxLongFrames + rxUndersize + rxFragments
                + rxJabbers;
    }

    /** The transmit errors of the period: the sum of the two transmit error counters. */
    public final long txErrors()
    {
        return txPause + txCollisions;
    }

    /**
     * A counter the record does not hold (RecordFieldReaders builds a reader for it but keeps
     * none): nothing was counted, so 0.
     */
    public static long c()
    {
        return 0L;
    }

    /** As {@link #c()}: a second counter the record does not hold, so 0. */
    public static long d()
    {
        return 0L;
    }
}
