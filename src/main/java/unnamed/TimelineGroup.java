package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The histories of the directions of one link or tributary (unidirectional, east, west) joined
 * period by period: a period that several directions hold carries the readings of each, under
 * each direction's scale.
 */
public final class TimelineGroup extends ViewLifecycleAdapter
{
    private final List views = new ArrayList();

    public TimelineGroup(Described described, SeverityView unidirectional, SeverityView east, SeverityView west)
    {
        super(described);
        SeverityView[] all = { unidirectional, east, west };
        for (int i = 0; i < all.length; i++)
            if (all[i] != null && !views.contains(all[i]))
            {
                views.add(all[i]);
                addListener(all[i]);
            }
    }

    /** The scales of the directions, in the order unidirectional, east, west. */
    public final Scale[] getScales()
    {
        Scale[] scales = new Scale[views.size()];
        for (int i = 0; i < scales.length; i++)
            scales[i] = ((SeverityView) views.get(i)).getScale();
        return scales;
    }

    /** The periods of every direction, joined by start, oldest first. */
    public final List getValues()
    {
        Map byStart = new LinkedHashMap();
        for (int i = 0; i < views.size(); i++)
        {
            List periods = ((SeverityView) views.get(i)).getPeriods();
            for (int p = 0; p < periods.size(); p++)
            {
                TimelinePeriod period = (TimelinePeriod) periods.get(p);
                Long start = new Long(period.start.date.getTime());
                TimelinePeriod held = (TimelinePeriod) byStart.get(start);
                if (held == null)
                    byStart.put(start, period);
                else if (held.durationSeconds == period.durationSeconds)
                    held.mergeFrom(period);
            }
        }
        List values = new ArrayList(byStart.values());
        Collections.sort(values, new Comparator()
        {
            public int compare(Object a, Object b)
            {
                return ((TimelinePeriod) a).start.date.compareTo(((TimelinePeriod) b).start.date);
            }
        });
        return values;
    }

    public void onAttach()
    {
        for (int i = 0; i < views.size(); i++)
            if (views.get(i) instanceof BaseComponent)
                ((BaseComponent) views.get(i)).attach();
    }

    public void onDetach()
    {
        for (int i = 0; i < views.size(); i++)
            if (views.get(i) instanceof BaseComponent)
                ((BaseComponent) views.get(i)).detach();
    }
}
