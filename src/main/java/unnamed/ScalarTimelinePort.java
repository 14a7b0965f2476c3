package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Wraps a Network source and builds one Calculation for each group item, pairing the start item
 * with that item.
 */
public final class ScalarTimelinePort
    implements TimelineSource
{
    private Network m_source;
    private final int portIndex;
    private Collection timelines;
    private final NoOpCallback helper;

    public ScalarTimelinePort(Network source, ChildGroup group, int portIndex)
    {
        timelines = new ArrayList();
        helper = new NoOpCallback();
        m_source = source;
        this.portIndex = portIndex;
        buildTimelines(group);
    }

    /**
     * The item tagged CommonPortMonitor.lock is the start. Without one, no timelines are built and
     * the update and apply calls do nothing.
     */
    private void buildTimelines(ChildGroup registry)
    {
        Expression item1;
        if((item1 = findStartItem(registry)) != null)
        {
            for(PerfRow perfrow : (List<PerfRow>)registry.items)
            {
                Object obj;
                // This is a reference comparison, so only that exact tag object marks the start
                // item and is left out of the pairs.
                if((obj = perfrow.tag) != CommonPortMonitor.lock)
                {
                    Expression item2 = registry.getChild(perfrow);
                    timelines.add(new Calculation(m_source, item1, item2, obj, registry.parent));
                }
            }
        }
    }

    /**
     * Returns the child of the first lock-tagged item, or null when no item has that tag.
     */
    private static Expression findStartItem(ChildGroup registry)
    {
        for(PerfRow perfrow : (List<PerfRow>)registry.items)
        {
            Object obj;
            if((obj = perfrow.tag) == CommonPortMonitor.lock)
                return registry.getChild(perfrow);
        }
        return null;
    }

    public final int getSourceSize()
    {
        return m_source.getSize();
    }

    public final int getSourceValue()
    {
        return m_source.value;
    }

    public final int getSourceCount()
    {
        return m_source.getCount();
    }

    public final Object getSourceAt(int i)
    {
        return m_source.getAt(i);
    }

    public final void itemAdded(Callback callback)
    {
        m_source.itemAdded(callback);
    }

    public final void itemRemoved(Callback callback)
    {
        m_source.itemRemoved(callback);
    }

    public final void itemChanged(Callback callback)
    {
        m_source.itemChanged(callback);
    }

    public final boolean isActive()
    {
        return m_source.isActive();
    }

    public final int getSourcePort()
    {
        return m_source.port;
    }

    /**
     * The source is started before the calculations are reset.
     */
    public final void startTimelines()
    {
        m_source.start();
        for(Calculation calculation : (Collection<Calculation>)timelines)
            calculation.reset();

    }

    public final void updateTimelines()
    {
        for(Calculation calculation : (Collection<Calculation>)timelines)
            calculation.update(helper);

    }

    public final void applyTimelines()
    {
        for(Calculation calculation : (Collection<Calculation>)timelines)
            calculation.apply(helper);

    }

    public final String toString()
    {
        return (new StringBuffer()).append("ScalarTimeline port ").append(portIndex).toString();
    }
}
