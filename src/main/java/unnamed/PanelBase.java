package unnamed;

/**
 * Base of the panels that poll one group of a port's values (settings, radio and protection
 * configuration of a port): a polled component whose values are ready once the source it reads
 * through is ready ({@link #isReady}), with the modes and types of the port's four lines and two
 * channels as a subclass reads them. After a subclass took a reading it calls
 * {@link #updateDisplay()}, which makes the panel valid, and then tells its listeners.
 */
public abstract class PanelBase extends BaseComponent
{
    private PortState[] modes = new PortState[0];
    private PortState[] types = new PortState[0];
    private boolean displayed;

    protected PanelBase(Described described)
    {
        super(described);
    }

    /** True when the source the panel reads through is ready. */
    public abstract boolean isReady();

    public final void setModes(PortState[] modes)
    {
        Checks.requireNonNull(modes);
        this.modes = modes.clone();
    }

    public final PortState[] getModes()
    {
        return modes.clone();
    }

    /** Does nothing: the panel keeps the modes, not their values. */
    public final void setModeValues(long[] values)
    {
    }

    public final void setTypes(PortState[] types)
    {
        Checks.requireNonNull(types);
        this.types = types.clone();
    }

    public final PortState[] getTypes()
    {
        return types.clone();
    }

    /** Does nothing: the panel keeps the types, not their values. */
    public final void setTypeValues(long[] values)
    {
    }

    /** A reading was taken: the panel has values to show from now on. */
    public final void updateDisplay()
    {
        displayed = true;
    }

    /** Tells the listeners that the panel's values changed. */
    public final void fireChanged()
    {
        fireDataChanged();
    }

    /** Valid once a reading was taken and the bound models are valid. */
    public boolean isValid()
    {
        return displayed && super.isValid();
    }
}
