package unnamed;

import java.util.Arrays;

import wmt.common.sensormodels.DateAndTimeValueInterface;

/**
 * The Ethernet history of a module: one bin per period the factory steps by (a quarter hour or
 * a day), each bin holding its start, its packed data (HistoryRecord) and whether the terminal
 * marks it invalid, read through the protocol as HistoryBase reads any history.
 */
public class EthernetHistory extends HistoryBase
{
    private final BinFactory factory;
    private final TimestampContext zone;

    public EthernetHistory(Described described, Bus bus, NodeSource nodeSource, DateAndTimeValueInterface clock,
            ActionPanel lastIndex, BinFactory factory)
    {
        super(described, bus, nodeSource, 60000, lastIndex.action, new RecordStore());
        Checks.requireNonNull(clock, factory);
        this.factory = factory;
        this.zone = clock;
        addListener((DataBinder) clock);
        addListener((DataBinder) lastIndex);
    }

    public final View createRecord(ObjectInstance index)
    {
        return new BinEntry(this, recordChanged, index);
    }

    /** The bins held, oldest instance first. */
    public final synchronized BinList getBins()
    {
        return new BinList(this, Arrays.asList(getViews()));
    }

    public static BinFactory getBinFactory(EthernetHistory history)
    {
        return history.factory;
    }

    public static TimestampContext getTimestampContext(EthernetHistory history)
    {
        return history.zone;
    }
}
