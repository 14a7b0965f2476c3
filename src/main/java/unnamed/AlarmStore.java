/*
 * Maps each destination to a HashSet of alarms. putAlarms merges new alarms into any existing set,
 * while putSet stores the given set as is and replaces the entry.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AlarmStore
{
    private Map entries;


    AlarmStore(AlarmRegistry alarmregistry)
    {
        entries = new HashMap();
    }

    /**
     * Stored {A, B} plus alarms {B, C} gives a new set {A, B, C} that replaces the old one;
     * duplicates collapse in the set.
     */
    public void putAlarms(Destination dest, Alarm[] alarms)
    {
        Set newSet = toSet(alarms);
        Set oldSet;

        // if there are existing alarms in the dest, add those too
        if((oldSet = getSet(dest)) != null)
            newSet.addAll(oldSet);
        entries.put(dest, newSet);
    }

    public void putSet(Destination dest, Set set)
    {
        entries.put(dest, set);
    }

    public boolean containsKey(Destination dest)
    {
        return entries.containsKey(dest);
    }

    /**
     * A missing destination yields a new empty set that is not stored, so changes to it never
     * reach the map.
     */
    public Set getSet(Destination dest)
    {
        Set set;
        if((set = (Set) entries.get(dest)) == null)
        {
            set = new HashSet();
        }
        return set;
    }

    private static Set toSet(Object[] objs)
    {
        return new HashSet(Arrays.asList(objs));
    }

    public int size()
    {
        return entries.size();
    }

    public void clear()
    {
        entries.clear();
    }

    public boolean remove(Destination dest)
    {
        if(entries.remove(dest) != null)
            return true;
          else
            return false;
    }

    public Set keySet()
    {
      return entries.keySet();
    }
}
