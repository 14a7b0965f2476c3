package unnamed;

/**
 * The packed data of one Ethernet history bin, as the terminal stores it: the performance
 * counters of each port for the bin. Layout (big-endian): u8 number of ports, u8 number of
 * counters a port has, then for each port in port id order its counters, each a u32. The
 * counters are those of a PortPerformanceRecord in field order (rxUnicast … txThroughput); a
 * record that has fewer leaves the rest 0, one that has more is cut to PortPerformanceRecord's
 * fields.
 */
public final class HistoryRecord
{
    /** The counters of a port that a PortPerformanceRecord holds. */
    public static final int FIELDS = 17;

    private final long[][] counters;

    /**
     * Decodes the packed data.
     *
     * @throws IllegalArgumentException when the data is shorter than its header says
     */
    public HistoryRecord(byte[] packed)
    {
        if (packed == null || packed.length == 0)
        {
            counters = new long[0][];
            return;
        }
        if (packed.length < 2)
            throw new IllegalArgumentException("Packed history data without header");
        int ports = packed[0] & 0xff;
        int fields = packed[1] & 0xff;
        if (packed.length < 2 + ports * fields * 4)
            throw new IllegalArgumentException("Packed history data of " + packed.length + " bytes for "
                    + ports + " ports of " + fields + " counters");
        counters = new long[ports][FIELDS];
        int at = 2;
        for (int p = 0; p < ports; p++)
            for (int f = 0; f < fields; f++, at += 4)
            {
                long value = ((long) (packed[at] & 0xff) << 24) | ((packed[at + 1] & 0xff) << 16)
                        | ((packed[at + 2] & 0xff) << 8) | (packed[at + 3] & 0xff);
                if (f < FIELDS)
                    counters[p][f] = value;
            }
    }

    public final int getPortCount()
    {
        return counters.length;
    }

    /** The port's counters as a PortPerformanceRecord. */
    public final PortPerformanceRecord getPort(int port)
    {
        long[] c = counters[port];
        PortPerformanceRecord record = new PortPerformanceRecord();
        record.rxUnicast = c[0];
        record.rxMulticast = c[1];
        record.rxBroadcast = c[2];
        record.txUnicast = c[3];
        record.txMulticast = c[4];
        record.txBroadcast = c[5];
        record.rxDiscards = c[6];
        record.rxFcsErrors = c[7];
        record.rxAlignmentErrors = c[8];
        record.rxLongFrames = c[9];
        record.txPause = c[10];
        record.rxUndersize = c[11];
        record.rxFragments = c[12];
        record.rxJabbers = c[13];
        record.txCollisions = c[14];
        record.rxThroughput = c[15];
        record.txThroughput = c[16];
        return record;
    }

    /**
     * The bin's data as the charts read it (a Setting holding each port's record in port order);
     * a bin the terminal marks invalid gives a Setting that is not enabled.
     */
    public final Setting toSetting(boolean valid)
    {
        Setting setting = new Setting();
        for (int p = 0; p < counters.length; p++)
            setting.addItem(getPort(p));
        setting.enabled = valid;
        return setting;
    }
}
