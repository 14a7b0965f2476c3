package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands out the resources it holds (StateResource, FlagResource) under their keys as leases, and
 * tells the listeners registered for a lease of each change of its resources and of its release.
 */
public final class ResourceBroker
{
    private final Map resources = new HashMap();
    /** Owner -> List of Registration. */
    private final Map registrations = new HashMap();

    /** Holds the resource under the key; it replaces a resource held under the same key. */
    public synchronized void put(ResourceKey key, Object resource)
    {
        Checks.requireNonNull(key, resource);
        if (!(resource instanceof ListenedResource))
            throw new IllegalArgumentException("Not a resource: " + resource);
        resources.put(key, resource);
    }

    /**
     * Grants a lease of the resources held under the keys; the callback, if any, is told. Every key
     * must be held, else IllegalArgumentException.
     */
    public ResourceLease acquire(ResourceKey[] keys, AcquireCallback callback)
    {
        Map granted = new LinkedHashMap();
        synchronized (this)
        {
            for (int i = 0; i < keys.length; i++)
            {
                Object resource = resources.get(keys[i]);
                if (resource == null)
                    throw new IllegalArgumentException("No resource " + keys[i]);
                granted.put(keys[i], resource);
            }
        }
        ResourceLease lease = new ResourceLease(granted);
        if (callback != null)
            callback.acquired(lease);
        return lease;
    }

    /** The listeners are told of the changes of the lease's resources until removeListeners(owner). */
    public void addListeners(Object owner, ResourceLease lease, ResourceListener[] listeners)
    {
        Checks.requireNonNull(owner, lease, listeners);
        Registration registration = new Registration(lease, listeners);
        synchronized (this)
        {
            List list = (List) registrations.get(owner);
            if (list == null)
                registrations.put(owner, list = new ArrayList());
            list.add(registration);
        }
        registration.attach();
    }

    public void removeListeners(Object owner)
    {
        List list;
        synchronized (this)
        {
            list = (List) registrations.remove(owner);
        }
        if (list != null)
            for (Iterator i = list.iterator(); i.hasNext();)
                ((Registration) i.next()).detach();
    }

    /**
     * Ends the lease: it is no longer valid, and its listeners are told (RELEASED) and forgotten.
     */
    public void release(ResourceLease lease)
    {
        lease.invalidate();
        List released = new ArrayList();
        synchronized (this)
        {
            for (Iterator i = registrations.values().iterator(); i.hasNext();)
            {
                List list = (List) i.next();
                for (Iterator j = list.iterator(); j.hasNext();)
                {
                    Registration registration = (Registration) j.next();
                    if (registration.lease == lease)
                    {
                        released.add(registration);
                        j.remove();
                    }
                }
                if (list.isEmpty())
                    i.remove();
            }
        }
        for (int i = 0; i < released.size(); i++)
        {
            Registration registration = (Registration) released.get(i);
            registration.detach();
            registration.resourceChanged(new ResourceEvent(lease, ResourceEvent.RELEASED));
        }
    }

    /** Forwards the events of a lease's resources to the listeners registered for it. */
    private static final class Registration implements ResourceListener
    {
        final ResourceLease lease;
        private final ResourceListener[] listeners;

        Registration(ResourceLease lease, ResourceListener[] listeners)
        {
            this.lease = lease;
            this.listeners = listeners.clone();
        }

        void attach()
        {
            for (Iterator i = lease.getResources().iterator(); i.hasNext();)
                ((ListenedResource) i.next()).addListener(this);
        }

        void detach()
        {
            for (Iterator i = lease.getResources().iterator(); i.hasNext();)
                ((ListenedResource) i.next()).removeListener(this);
        }

        public void resourceChanged(ResourceEvent event)
        {
            for (int i = 0; i < listeners.length; i++)
                listeners[i].resourceChanged(event);
        }
    }
}
