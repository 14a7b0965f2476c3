package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The records of a terminal table as a model holds them: one record per instance, kept in the
 * order of the instances. {@link #records} is the list a history's readers see.
 */
public class RecordStore
{
    /** The records, in the order of their instances. */
    public final List records = new ArrayList();

    private final Map byIndex = new TreeMap();

    /** The record of the instance, or null when the store holds none. */
    public final View get(ObjectInstance index)
    {
        return (View) byIndex.get(index);
    }

    /** Adds the record of an instance, or replaces the one held for it. */
    public final void put(ObjectInstance index, View record)
    {
        Checks.requireNonNull(index, record);
        byIndex.put(index, record);
        rebuild();
    }

    /** Drops every record whose instance is not among the given ones. */
    public final void retain(Collection indexes)
    {
        if (byIndex.keySet().retainAll(indexes))
            rebuild();
    }

    /** Drops every record. */
    public final void clear()
    {
        byIndex.clear();
        records.clear();
    }

    public final int size()
    {
        return records.size();
    }

    private void rebuild()
    {
        records.clear();
        for (Iterator i = byIndex.values().iterator(); i.hasNext();)
            records.add(i.next());
    }
}
