package unnamed;

/**
 * A read-only view of a radio card's modem configuration (the capacity and the bandwidth and
 * modulation in use); it changes with the configuration.
 */
public final class ConfigurationView extends ViewLifecycleAdapter
{
    private final LtuConfiguration configuration;

    public ConfigurationView(LtuConfiguration configuration, Context settings)
    {
        super(settings);
        Checks.requireNonNull(configuration);
        this.configuration = configuration;
        bind(configuration);
        addListener(configuration);
    }

    /** The capacity in use, or null until read. */
    public final ModemCapacity getCapacity()
    {
        return configuration.capacity();
    }

    /** The bandwidth and modulation in use, or null until read. */
    public final BandwidthModulationSetting getSetting()
    {
        return configuration.current();
    }
}
