package unnamed;

/**
 * A delegating model whose delegate is chosen by whether the device
 * is enabled.
 */
public final class ComponentSelector
    extends DelegatingBinder 
{ 
    // target device we are delegating on.
    private final Device device;

    // name of this element.
    private String name;

    // configuration for this element. 
    private Bus options;

    private NodeSource config;
    
    /**
     * Creates a selecting element.
     * @param name the display name
     * @param options command options
     * @param config the config for this element
     * @param out the device that decides the delegate
     */
    public ComponentSelector(String name, Bus options,
                                           NodeSource config,
                                           Device out) {
        this.name = name;
        this.options = options;
        this.config = config;

        // Only the device is checked for null; name, options and config are passed on unchecked.
        Checks.requireNonNull(out);
        this.device = out;
    }
    
    /**
     * Sets the delegate according to whether the device is enabled. 
     */
    public final void ensureDelegate() {
        // The choice is made on each call from the device's state at that moment, and a new
        // delegate is built each time; call again after the state changes.
        setDelegate((device.isEnabled()) ?
                    new ScalarWriteOp(name, options, config, device) :
                    new OduTxBandItem(name, options, config, device));
    }
}
