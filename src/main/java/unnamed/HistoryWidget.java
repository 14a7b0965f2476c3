package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One direction's history (quarter hours or days) as periods: each record the history read from
 * the terminal becomes a TimelinePeriod holding the record's readings under keys of the view's
 * scale (a G.826 record: its counters, RSL and BER; an Ethernet bin: its ports' counters, decoded
 * from the bin's packed data, not enabled when the terminal marks the bin invalid). Records that start at or before the time the history was last
 * cleared are left out, and at most the history's depth of the newest is kept. Attaching the view
 * starts the history's reading; detaching stops it.
 */
public final class HistoryWidget extends ViewLifecycleAdapter implements SeverityView, ListItemSource
{
    private static final Comparator BY_START = new Comparator()
    {
        public int compare(Object a, Object b)
        {
            return ((TimelinePeriod) a).start.date.compareTo(((TimelinePeriod) b).start.date);
        }
    };

    private final HistoryBase history;
    private final int depth;
    private final SavedSection clearTime;
    private Scale scale;

    /**
     * @param community ignored
     */
    public HistoryWidget(Described described, HistoryBase history, int depth, CommunitySource community,
            SavedSection clearTime, Scale scale)
    {
        super(described);
        Checks.requireNonNull(history, scale);
        this.history = history;
        this.depth = depth;
        this.clearTime = clearTime;
        this.scale = scale;
        history.setCapacity(depth);
        bind(history);
        addListener(history);
        if (clearTime != null)
        {
            bind(clearTime);
            addListener(clearTime);
        }
    }

    public final void setScale(Scale scale)
    {
        Checks.requireNonNull(scale);
        if (scale != this.scale)
        {
            this.scale = scale;
            fireStop();
        }
    }

    public final Scale getScale()
    {
        return scale;
    }

    public final List getPeriods()
    {
        View[] records = history.getViews();
        List periods = new ArrayList();
        for (int i = 0; i < records.length; i++)
        {
            if (records[i] instanceof BinEntry)
            {
                TimelinePeriod bin = binPeriod((BinEntry) records[i]);
                if (bin != null)
                    periods.add(bin);
                continue;
            }
            if (!(records[i] instanceof SignalSource))
                continue;
            SignalSource record = (SignalSource) records[i];
            ZonedDate start = record.getInputPort();
            if (clearTime != null && clearTime.isBefore(start))
                continue;
            TimelinePeriod period = new TimelinePeriod(start, record.getOutputPort());
            EventCategory[] kinds = record.getChannels();
            for (int k = 0; k < kinds.length; k++)
            {
                Measurable reading = record.getChannelSignal(kinds[k]);
                if (reading != null)
                    period.setProperty(new PeriodDataKey(kinds[k], scale), reading);
            }
            periods.add(period);
        }
        Collections.sort(periods, BY_START);
        while (periods.size() > depth)
            periods.remove(0);
        return periods;
    }

    private TimelinePeriod binPeriod(BinEntry bin)
    {
        ZonedDate start = bin.getTimestamp();
        if (clearTime != null && clearTime.isBefore(start))
            return null;
        TimelinePeriod period = new TimelinePeriod(start, bin.getPrevious());
        try
        {
            period.setProperty(new PeriodDataKey(EventCategory.ETHERNET_PERFORMANCE_DATA, scale),
                bin.getInvalidBin().toSetting(!bin.isInvalid()));
        }
        catch (IllegalArgumentException e)
        {
            // Packed data the bin cannot hold: the period has no counters.
        }
        return period;
    }

    public final List getList()
    {
        return getPeriods();
    }

    public final int size()
    {
        return getPeriods().size();
    }

    public void onAttach()
    {
        history.attach();
    }

    public void onDetach()
    {
        history.detach();
    }
}
