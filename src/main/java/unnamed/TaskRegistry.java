package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The tasks that are under way, by key. A task added under a key already present replaces the
 * earlier one.
 */
public final class TaskRegistry
{
    private final Map tasks = new LinkedHashMap();

    public synchronized void add(Object key, Object task)
    {
        Checks.requireNonNull(key, task);
        tasks.put(key, task);
    }

    public synchronized Object remove(Object key)
    {
        return tasks.remove(key);
    }

    public synchronized boolean contains(Object key)
    {
        return tasks.containsKey(key);
    }

    public synchronized List getTasks()
    {
        return new ArrayList(tasks.values());
    }
}
