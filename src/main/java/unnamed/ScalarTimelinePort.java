/*
 * Adapts a Network as a timeline source, taking count, offset, capacity, entries, listeners and
 * unit size from it. It builds one Calculation for each ChildGroup row not tagged with the lock,
 * and pairs each one with the lock row's child as its start item. startTimelines resets the
 * network and then every calculation. updateTimelines and applyTimelines pass the shared helper
 * through each calculation's itemAdded or itemChanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ScalarTimelinePort
    implements TimelineSource
{
    private Network m_source;
    private final int portIndex;
    private Collection timelines;
    /**
     * One NoOpCallback instance, handed to every calculation on update and apply.
     */
    private final NoOpCallback helper;

    public ScalarTimelinePort(Network source, ChildGroup group, int portIndex)
    {
        timelines = new ArrayList();
        helper = new NoOpCallback();
        m_source = source;
        this.portIndex = portIndex;
        buildTimelines(group);
    }

    private void buildTimelines(ChildGroup registry)
    {
        ValueFilter item1;
        // When no row carries the lock tag, nothing is built and the timeline collection stays
        // empty.
        if((item1 = findStartItem(registry)) != null)
        {
            for(PerfRow perfrow : (List<PerfRow>)registry.items)
            {
                Object obj;
                // Compares tags by identity; the lock row itself is skipped, so it serves only as
                // the start item.
                if((obj = perfrow.tag) != CommonPortMonitor.lock)
                {
                    ValueFilter item2 = registry.getChild(perfrow);
                    timelines.add(new Calculation(m_source, item1, item2, obj, registry.parent));
                }
            }
        }
    }

    private static ValueFilter findStartItem(ChildGroup registry)
    {
        // Returns the child of the first lock-tagged row in list order, or null when there is
        // none.
        for(PerfRow perfrow : (List<PerfRow>)registry.items)
        {
            Object obj;
            if((obj = perfrow.tag) == CommonPortMonitor.lock)
                return registry.getChild(perfrow);
        }
        return null;
    }

    public final int getEnd()
    {
        return m_source.getTotalCount();
    }

    public final int getStart()
    {
        return m_source.offset;
    }

    public final int getRange()
    {
        return m_source.getCapacity();
    }

    public final Object getItem(int i)
    {
        return m_source.getEntry(i);
    }

    public final void itemAdded(Callback callback)
    {
        m_source.addListener(callback);
    }

    public final void itemRemoved(Callback callback)
    {
        // Registers the callback at the front of the network's listener list.
        m_source.addListenerFirst(callback);
    }

    public final void itemChanged(Callback callback)
    {
        // Detaches the callback from the network's listeners.
        m_source.removeListener(callback);
    }

    public final boolean isActive()
    {
        return m_source.hasListeners();
    }

    public final int getMillisPerUnit()
    {
        return m_source.entrySize;
    }

    public final void startTimelines()
    {
        m_source.reset();
        for(Calculation calculation : (Collection<Calculation>)timelines)
            calculation.reset();

    }

    public final void updateTimelines()
    {
        for(Calculation calculation : (Collection<Calculation>)timelines)
            calculation.itemAdded(helper);

    }

    public final void applyTimelines()
    {
        for(Calculation calculation : (Collection<Calculation>)timelines)
            calculation.itemChanged(helper);

    }

    public final String toString()
    {
        return (new StringBuffer()).append("ScalarTimeline port ").append(portIndex).toString();
    }
}
