/*
 * Keeps a set of alarm definitions for each destination in an AlarmStore and reports changes
 * through the inherited fireWithFlag(true). Callers register destinations with clearAlarms or
 * addAlarm, fill them by alarm id through setAlarms, and move, empty or drop them. A destination
 * counts as registered whenever the store has a key for it, even if its set is empty. Alarm ids
 * are resolved through the AlarmDefinitions given at construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import wmt.common.framework.EventOID;

public final class AlarmRegistry extends AbstractBand implements AlarmObserver, AlarmSource
{
    private final AlarmStore store = new AlarmStore(this);
    private final AlarmDefinitions alarmDefinitions;
    private EventOID[] eventOids;

    public AlarmRegistry(AlarmDefinitions def, Context ctx)
    {
        this(def, new EventOID[0], ctx);
    }

    private AlarmRegistry(AlarmDefinitions def, EventOID[] eventOids, Context ctx)
    {
        super(ctx);
        Checks.requireNonNull(def, eventOids);
        this.alarmDefinitions = def;
        this.eventOids = eventOids;
        // The definitions object must also be a DefinitionSource; otherwise this cast throws
        // ClassCastException and construction fails.
        bindSource((DefinitionSource) alarmDefinitions);
    }

    public int getLimit()
    {
        return 30;
    }

    public void activate()
    {
        startRun();
        super.activate();
    }

    /**
     * Empties the whole store and fires a single change, but only when at least one destination is
     * registered; on an empty store no event fires.
     */
    public void fireChanged()
    {
        if (store.size() > 0)
        {
            store.clear();
            fireWithFlag(true);
        }
    }

    /**
     * Only a null handler is accepted; any other value throws IllegalArgumentException with an
     * empty message, which matches getHandler always returning null.
     */
    public void setAlarms(Destination destination, int[] alarmDefIds, Criterion handler)
    {
        if (handler != null)
        {
            throw new IllegalArgumentException("");
        }
        else
        {
            Alarm[] alarms = new Alarm[alarmDefIds.length];

            // look up the definition of every alarm id
            for(int i = 0; i < alarmDefIds.length; i++)
            {
                alarms[i] = alarmDefinitions.getDefinition(alarmDefIds[i]);
                if(alarms[i] == null)
                {
                    throw new IllegalArgumentException("Invalid alarm definition: " + alarmDefIds[i]);
                }
            }

            // Every id is resolved before the store is touched, so for ids {4, 7} where 7 has no
            // definition, the exception leaves the destination unchanged.
            storeAlarms(destination, alarms);
        }
    }

    /**
     * Ensures the destination has an entry, then adds each alarm in turn. Each new alarm fires its
     * own change, so three new alarms on an unregistered destination fire four events: one for the
     * entry and one per alarm.
     */
    private void storeAlarms(Destination destination, Alarm[] alarms)
    {
        clearAlarms(destination);
        for(int i = 0; i < alarms.length;i++)
        {
            addAlarm(destination, alarms[i]);
        }
    }

    public Iterator iterator()
    {
        return keys().iterator();
    }

    public Alarm[] getAlarms(Destination destination)
    {
        Set set = store.getSet(destination);
        return (Alarm[]) set.toArray(new Alarm[0]);
    }

    public Criterion getHandler(Destination destination)
    {
        return null;
    }

    /**
     * Creates an empty entry and fires only when the destination is not yet registered; a
     * registered destination keeps its alarms and no event fires.
     */
    public void clearAlarms(Destination destination)
    {
        if(!isRegistered(destination))
        {
            // add an empty set
            store.putAlarms(destination, new Alarm[0]);
            fireIfChanged(true);
        }
        else
        {
            return;
        }
    }

    public void addAlarm(Destination destination, Alarm alarm)
    {
        Set alarms;
        if((alarms = store.getSet(destination)).contains(alarm))
        {
            return;
        }
        else
        {
            // add the alarm to the set
            store.putAlarms(destination, new Alarm[] {alarm});
            fireIfChanged(true);
        }
    }

    public void removeAlarm(Destination destination, Alarm alarm)
    {
        // Registration is checked first because getSet would otherwise return an unstored empty
        // set. For a registered destination getSet returns the stored set itself, so remove
        // changes the store directly and its result decides whether a change fires.
        if(!isRegistered(destination))
        {
            return;
        }
        else
        {
            Set alarms;
            boolean flag = (alarms = store.getSet(destination)).remove(alarm);
            fireIfChanged(flag);
        }
    }

    public void deleteEntry(Destination destination)
    {
        boolean unregister = store.remove(destination);
        fireIfChanged(unregister);
    }

    public void clearEntry(Destination destination)
    {
        // Read before the remove, since afterwards getSet would only return a fresh empty set.
        Set oldSet = store.getSet(destination);
        boolean removed = store.remove(destination);

        store.putAlarms(destination, new Alarm[0]);

        boolean flag =  removed || (!oldSet.isEmpty());
        fireIfChanged(flag);
    }

    public boolean isUnregistered(Destination destination)
    {
        if(!isRegistered(destination))
            return true;
        return false;
    }

    public void moveAlarms(Destination destination_from, Destination destination_to)
    {
        // Nothing to do if both destinations are equal or the source has no entry
        if (destination_from.equals(destination_to) || !isRegistered(destination_from))
        {
            return;
        }
        else
        {
            // The set object itself moves, and putSet overwrites rather than merges, so any alarms
            // already at destination_to are dropped: from {A} and to {B} ends as to {A}, with
            // destination_from unregistered.
            Set alarmsOfDestFrom = store.getSet(destination_from);
            store.remove(destination_from);

            store.putSet(destination_to, alarmsOfDestFrom);
            fireIfChanged(true);
            return;
        }
    }

    private boolean isRegistered(Destination destination)
    {
        return store.containsKey(destination);
    }

    private void fireIfChanged(boolean flag)
    {
        if(flag)
        {
            fireWithFlag(true);
            return;
        }
        else
        {
            return;
        }
    }

    public Set keys()
    {
      return store.keySet();
    }

    private void startRun()
    {
        List alarms = new ArrayList();

        Alarm curAlarm;
        for(int i = 0; i < eventOids.length; i++)
        {
            if((curAlarm = alarmDefinitions.getDefinition(eventOids[i])) != null)
                alarms.add(curAlarm);
        }

    }
}
