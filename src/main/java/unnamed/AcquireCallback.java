package unnamed;

/**
 * Told when a ResourceBroker has granted a lease.
 */
public interface AcquireCallback
{
    void acquired(ResourceLease lease);
}
