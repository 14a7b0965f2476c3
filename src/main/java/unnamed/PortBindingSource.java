package unnamed;

/**
 * Binds a criterion to each destination for the ports of a model.
 */
public interface PortBindingSource
{
    /** The ports the destination's binding covers. */
    PortEntry[] getPortsFor(Destination key);

    /** Binds the criterion for the ports; ports the model does not own are refused. */
    void bindPorts(Destination key, int[] portIds, Criterion value) throws MissingCapabilitiesException;

    /** The destination's criterion, or null. */
    Criterion getBinding(Destination key);

    /** The most destinations bound. */
    int getMaxBindings();
}
