package unnamed;

/**
 * Reads the Tx power limits of a radio link module into its RangeTracker: an extended module
 * reports them for each modulation and capacity (ModulationPowerCheck), a standard one for each
 * modulation only (ModulationPowerRow).
 */
public final class ModeUpdater extends DelegatingBinder
{
    private final String name;
    private final Bus bus;
    private final NodeSource source;
    private final boolean extended;
    private final RangeTracker limits;

    public ModeUpdater(String name, Bus bus, NodeSource source, boolean extended, RangeTracker limits)
    {
        Checks.requireNonNull(name, bus, source, limits);
        this.name = name;
        this.bus = bus;
        this.source = source;
        this.extended = extended;
        this.limits = limits;
    }

    public final void ensureDelegate()
    {
        if (getDelegate() == null)
            setDelegate(extended ? (AbstractMessage) new ModulationPowerCheck(name, bus, source, limits)
            : new ModulationPowerRow(name, bus, source, limits));
    }
}
