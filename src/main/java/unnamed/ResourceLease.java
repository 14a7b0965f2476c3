package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The resources a ResourceBroker granted for a set of keys. It is valid until the broker releases
 * it.
 */
public final class ResourceLease
{
    private final Map resources;
    private volatile boolean valid = true;

    ResourceLease(Map resources)
    {
        this.resources = Collections.unmodifiableMap(new LinkedHashMap(resources));
    }

    /** The resource granted under the key; IllegalArgumentException for a key not in the lease. */
    public Object get(ResourceKey key)
    {
        Object resource = resources.get(key);
        if (resource == null)
            throw new IllegalArgumentException("Not in this lease: " + key);
        return resource;
    }

    public boolean isValid()
    {
        return valid;
    }

    Collection getResources()
    {
        return resources.values();
    }

    void invalidate()
    {
        valid = false;
    }
}
