package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists of values by key; each list keeps the order its values were added in.
 */
public final class ListMap
{
    private final Map lists = new HashMap();

    /** The values of the key, or null when none was added. */
    public final List get(Object key)
    {
        return (List) lists.get(key);
    }

    /** Adds the value to the key's list. */
    public final void add(Object key, Object value)
    {
        List list = (List) lists.get(key);
        if (list == null)
        {
            list = new ArrayList();
            lists.put(key, list);
        }
        list.add(value);
    }

    /** Removes the value from the key's list; the key goes when its list is empty. */
    public final void remove(Object key, Object value)
    {
        List list = (List) lists.get(key);
        if (list != null && list.remove(value) && list.isEmpty())
            lists.remove(key);
    }

    public final void clear()
    {
        lists.clear();
    }
}
