package unnamed;

import wmt.common.sensormodels.DateAndTimeValueInterface;

/**
 * The daily G.826 history of a module: a DayHistory, under the name the card factories use.
 */
public final class DailyHistory extends DayHistory
{
    public DailyHistory(Described root, Bus slot, NodeSource ntm, DateAndTimeValueInterface dateTimeSource,
            ActionPanel handler)
    {
        super(root, slot, ntm, dateTimeSource, handler);
    }
}
