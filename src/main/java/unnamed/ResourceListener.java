package unnamed;

import java.util.EventListener;

/**
 * Told of the changes of the resources of a lease.
 */
public interface ResourceListener extends EventListener
{
    void resourceChanged(ResourceEvent event);
}
