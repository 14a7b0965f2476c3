/*
 * Keeps one ConditionGroup of gates per CellData key and tracks which keys currently have every
 * gate ready. Keys are sorted with Collections.sort, so CellData values must be mutually
 * comparable. A caller runs updateActiveKeys to learn whether the ready set changed and then reads
 * the sorted result from activeKeys.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ConditionRegistry
{
    private final Map conditionGroups;
    /**
     * Null until first requested; addCondition clears it only when a new key appears, since more
     * gates on an existing key leave the key set as it was.
     */
    private CellData[] sortedKeysCache;
    public CellData[] activeKeys;

    public ConditionRegistry()
    {
        conditionGroups = new HashMap();
        sortedKeysCache = null;
        activeKeys = new CellData[0];
    }

    public final CellData[] getSortedKeys()
    {
        if (sortedKeysCache == null)
        {
            List list;
            Collections.sort(list = new ArrayList(conditionGroups.keySet()));
            sortedKeysCache = (CellData[]) list.toArray(new CellData[list.size()]);
        }
        return sortedKeysCache;
    }

    /**
     * Rebuilds the sorted list of keys whose groups are fully ready and stores it in activeKeys.
     * Returns true when the new array differs from the previous one according to
     * Checks.sameElements.
     */
    public final boolean updateActiveKeys()
    {
        List list = new ArrayList();
        CellData key;
        for (Iterator iterator = conditionGroups.keySet().iterator(); iterator.hasNext();)
        {
            ConditionGroup group;
            if ((group = (ConditionGroup) conditionGroups.get(key = (CellData) iterator.next())).allConditionsMet())
            {
                list.add(key);
            }
        }

        Collections.sort(list);
        CellData[] keys;
        boolean changed = !Checks.sameElements(keys = (CellData[]) list.toArray(new CellData[list.size()]), activeKeys);
        activeKeys = keys;
        return changed;
    }

    public final void addCondition(CellData key, Gate gate)
    {
        ConditionGroup group;
        if (!conditionGroups.containsKey(key))
        {
            group = new ConditionGroup(null);
            conditionGroups.put(key, group);
            sortedKeysCache = null;
        }
        else
        {
            group = (ConditionGroup) conditionGroups.get(key);
        }
        group.addConditionItem(gate);
    }
}
