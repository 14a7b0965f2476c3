package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The alarm level of each node of the terminal, as the module views show it beside the node: the
 * highest severity of the node's active alarms, from the node's alarm definitions (COMPOSITE_VIEW)
 * and alarm states (ALARM_CONTROLLER); cleared when none is active, indeterminate for a node
 * without alarms or while its states are not read. A node's alarms are followed from the first
 * time its level is asked for; the listeners hear when the level of one of those nodes changes.
 */
public final class NodeAlarmLevels extends ModelController implements Model
{
    /** The alarm models of each node asked about (Selectable to ChangeListener4[2], or null). */
    private final Map alarms = new HashMap();
    /** The level last given for each node (Selectable to AlarmSeverity). */
    private final Map levels = new HashMap();

    public NodeAlarmLevels(Described described)
    {
        super(described);
    }

    public AlarmSeverity getLevel(Badge badge)
    {
        if (!(badge instanceof Selectable))
            return AlarmSeverity.indeterminate;
        AlarmSeverity level = levelOf(alarmsOf((Selectable) badge));
        synchronized (levels)
        {
            levels.put(badge, level);
        }
        return level;
    }

    /** Always ready: a level not read yet is given as indeterminate. */
    public boolean isVisible()
    {
        return true;
    }

    /** The alarms of a node changed: the listeners hear of it when a node's level moved. */
    public void onSourceChanged(ChangeEvent3 event)
    {
        Object[] nodes;
        synchronized (levels)
        {
            nodes = levels.keySet().toArray();
        }
        boolean moved = false;
        for (int i = 0; i < nodes.length; i++)
        {
            Selectable node = (Selectable) nodes[i];
            AlarmSeverity now = levelOf(alarmsOf(node));
            synchronized (levels)
            {
                moved |= levels.put(node, now) != now;
            }
        }
        if (moved)
            fireStop();
    }

    /** The node's alarm definitions and states, built in the node's scope the first time. */
    private ChangeListener4[] alarmsOf(Selectable node)
    {
        synchronized (alarms)
        {
            if (alarms.containsKey(node))
                return (ChangeListener4[]) alarms.get(node);
        }
        ChangeListener4 definitions = node.create(Keys.COMPOSITE_VIEW, NetworkRole.LOCAL_ONLY, true);
        ChangeListener4 states = node.create(Keys.ALARM_CONTROLLER, NetworkRole.LOCAL_ONLY, true);
        ChangeListener4[] found = definitions instanceof CompositeView && states instanceof AlarmController
            ? new ChangeListener4[] { definitions, states } : null;
        synchronized (alarms)
        {
            if (alarms.containsKey(node))
                return (ChangeListener4[]) alarms.get(node);
            alarms.put(node, found);
        }
        if (found != null)
        {
            addListener(found[0]);
            addListener(found[1]);
        }
        return found;
    }

    private static AlarmSeverity levelOf(ChangeListener4[] models)
    {
        if (models == null || ((AlarmController) models[1]).isDirty())
            return AlarmSeverity.indeterminate;
        AlarmController states = (AlarmController) models[1];
        FlowItem[] all = ((CompositeView) models[0]).getAll();
        AlarmSeverity level = AlarmSeverity.cleared;
        for (int i = 0; i < all.length; i++)
        {
            TrackedEntry entry = new TrackedEntry(all[i]);
            states.handle(entry);
            if (entry.hasFlag() && entry.getDescriptor() != null && entry.getDescriptor().level < level.level)
                level = entry.getDescriptor();
        }
        return level;
    }
}
