package unnamed;

/**
 * A change applied to a context scope as a whole (DelegatingEndpoint.applyUpdate).
 */
public interface Update
{
    void applyTo(ComponentScope scope);
}
