package unnamed;

import wmt.common.sensormodels.DateAndTimeValueInterface;

/**
 * The Ethernet history of a module, under the name the card factories use, with the two bin
 * periods it is built for.
 */
public final class IndexTracker extends EthernetHistory
{
    /** Bins of a quarter hour. */
    public static final BinFactory QUARTER_HOUR = new QuarterHourFactory(new HistoryMarker());

    /** Bins of a day. */
    public static final BinFactory DAY = new DailyFactory(new HistoryMarker());

    public IndexTracker(Described described, Bus bus, NodeSource nodeSource, DateAndTimeValueInterface clock,
            ActionPanel lastIndex, BinFactory factory)
    {
        super(described, bus, nodeSource, clock, lastIndex, factory);
    }
}
