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
    private final ValueDispatcher dispatcher = new ValueDispatcher();

    /** Every bin's objects report here: the listeners learn that a bin changed. */
    private final ChangeListener2 binSink = new ChangeListener2()
    {
        public void onChange(FlagEvent event)
        {
            dispatcher.dispatch(new ChangeEvent3(EthernetHistory.this, tag));
        }
    };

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

    public final View createRecord(ChannelTable2 index)
    {
        return new BinEntry(this, binSink, index);
    }

    /** The bins held, oldest instance first. */
    public final synchronized BinList getBins()
    {
        return new BinList(this, Arrays.asList(getViews()));
    }

    public final void addBinListener(ValueChangeListener2 listener)
    {
        dispatcher.addListener(listener);
    }

    public final void removeBinListener(ValueChangeListener2 listener)
    {
        dispatcher.removeListener(listener);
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
