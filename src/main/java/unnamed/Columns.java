package unnamed;

/**
 * The traffic counters of an Ethernet port's statistics row that give its receive and transmit
 * rates: the octets received (RX) and transmitted (TX), placed at their byte offsets in the row
 * (CommonCounters open every row).
 */
public final class Columns
{
    public static final ColumnInfo RX = placed(Channels.channelD);
    public static final ColumnInfo TX = placed(Channels.channelI);

    private Columns()
    {
    }

    /** A copy of the counter at its offset among the common counters. */
    private static ColumnInfo placed(ColumnInfo counter)
    {
        ColumnInfo[] row = new CommonCounters().getChannels();
        int offset = 0;
        for (int i = 0; i < row.length && row[i] != counter; i++)
            offset += row[i].getId();
        ColumnInfo placed = new ColumnInfo(counter.id, counter.name, counter.title, counter.editable, counter.visible);
        placed.index = offset;
        return placed;
    }
}
