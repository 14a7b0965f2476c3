package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A MapBase over a map: reads and writes go to the map.
 */
public final class MapWrapper extends AbstractMap implements MapBase
{
    private final Map map;

    private MapWrapper(Map map)
    {
        this.map = map;
    }

    public static MapBase wrap(Map map)
    {
        Checks.requireNonNull(map);
        return new MapWrapper(map);
    }

    public Set entrySet()
    {
        return map.entrySet();
    }

    public Object put(Object key, Object value)
    {
        return map.put(key, value);
    }

    public Object get(Object key)
    {
        return map.get(key);
    }

    public boolean containsKey(Object key)
    {
        return map.containsKey(key);
    }

    public Object remove(Object key)
    {
        return map.remove(key);
    }

    public MapIterator iterator()
    {
        final Iterator keys = map.keySet().iterator();
        return new MapIterator()
        {
            public boolean hasNext()
            {
                return keys.hasNext();
            }

            public Object next()
            {
                return keys.next();
            }
        };
    }
}
