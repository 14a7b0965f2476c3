/*
 * Exposes one FieldReader constant per port statistic, all created in the class's static
 * initializer and never reassigned, so a caller picks a statistic by passing the matching reader.
 * Most readers return a counter straight from a field of the record, while the two error totals
 * call methods on it. Only the two throughput readers use the end time argument; every other
 * reader ignores it.
 */
package unnamed;

/**
 * Stateless readers, each returning one value from a PortPerformanceRecord. They are built once and
 * shared.
 */
public final class RecordFieldReaders
{
    /**
     * Being final and set in the static block, each constant is non-null once the class is
     * initialized.
     */
    public static final FieldReader extractRxUnicast;
    public static final FieldReader extractRxMulticast;
    public static final FieldReader extractRxBroadcast;
    public static final FieldReader extractTxUnicast;
    public static final FieldReader extractTxMulticast;
    public static final FieldReader extractTxBroadcast;
    public static final FieldReader extractRxThroughput;
    public static final FieldReader extractTxThroughput;
    public static final FieldReader extractRxErrors;
    public static final FieldReader extractTxErrors;
    public static final FieldReader extractRxDiscards;
    public static final FieldReader extractRxFragments;
    public static final FieldReader extractRxJabbers;
    public static final FieldReader extractRxUndersize;
    public static final FieldReader extractRxAlignmentErrors;
    public static final FieldReader extractRxFcsErrors;
    public static final FieldReader extractRxLongFrames;
    public static final FieldReader extractTxPause;
    public static final FieldReader extractTxCollisions;

    static
    {
        // Plain counter readers return the field unchanged, so the result is whatever the record
        // holds at the time of the call.
        extractRxUnicast = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.rxUnicast;
            }
        };

        extractRxMulticast = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.rxMulticast;
            }
        };

        extractRxBroadcast = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.rxBroadcast;
            }
        };

        // The transmit packet counters mirror the three receive readers above.
        extractTxUnicast = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.txUnicast;
            }
        };

        extractTxMulticast = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.txMulticast;
            }
        };

        extractTxBroadcast = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.txBroadcast;
            }
        };

        // Multiplies by endTimeMillis, so a throughput of 3 at 1000 gives 3000. A long overflow
        // wraps silently.
        extractRxThroughput = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.rxThroughput * endTimeMillis;
            }
        };

        // Same scaling as the receive throughput, applied to the transmit field.
        extractTxThroughput = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.txThroughput * endTimeMillis;
            }
        };

        // Calls the record's rxErrors() method rather than reading a field.
        extractRxErrors = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.rxErrors();
            }
        };

        // Uses the record's txErrors() method, like the receive error reader.
        extractTxErrors = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.txErrors();
            }
        };

        // The detailed receive error counters from here to rxLongFrames are read straight from
        // fields.
        extractRxDiscards = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.rxDiscards;
            }
        };

        extractRxFragments = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.rxFragments;
            }
        };

        extractRxJabbers = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.rxJabbers;
            }
        };

        extractRxUndersize = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.rxUndersize;
            }
        };

        extractRxAlignmentErrors = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.rxAlignmentErrors;
            }
        };

        extractRxFcsErrors = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.rxFcsErrors;
            }
        };

        extractRxLongFrames = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.rxLongFrames;
            }
        };

        // Pause and collisions are the only transmit-side detail counters.
        extractTxPause = new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.txPause;
            }
        };
        extractTxCollisions = new FieldReader()
        {

            @Override
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return record.txCollisions;
            }
        };

        new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return 0L;
            }
        };

        new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return PortPerformanceRecord.c();
            }
        };

        new FieldReader()
        {
            public final long read(final PortPerformanceRecord record, final long endTimeMillis)
            {
                return PortPerformanceRecord.d();
            }
        };
    }
}
