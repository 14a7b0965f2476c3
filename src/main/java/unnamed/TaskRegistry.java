package unnamed;

import java.util.LinkedHashMap;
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
}
