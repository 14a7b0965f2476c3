package unnamed;

/**
 * What the ODU of a radio link offers, as the module reports it (WaveLengthUpdater): whether it
 * reports all four edges of each band, whether it is fixed to the band it is built for (its Tx
 * power limits then also depend on the capacity), and whether the Tx band and spacing are chosen
 * from the module's table.
 */
public final class WaveLength extends ModelController implements WaveLengthSource, LimitChecker
{
    private boolean explicitEdges;
    private boolean locked;
    private boolean selectable;

    public WaveLength(Context settings, ValidityChecker status)
    {
        super(settings);
        Checks.requireNonNull(status);
        bind(status);
    }

    /** Takes what the module reported; the listeners hear of a change. */
    public final void setFlags(boolean explicitEdges, boolean locked, boolean selectable)
    {
        boolean changed;
        synchronized (this)
        {
            changed = explicitEdges != this.explicitEdges || locked != this.locked || selectable != this.selectable;
            this.explicitEdges = explicitEdges;
            this.locked = locked;
            this.selectable = selectable;
        }
        if (changed)
            fireStop();
    }

    public final synchronized boolean isVisible2()
    {
        return explicitEdges;
    }

    public final synchronized boolean isLocked()
    {
        return locked;
    }

    public final synchronized boolean isSelectable()
    {
        return selectable;
    }

    /** Same as {@link #isVisible2()}. */
    public final boolean isWithinLimits()
    {
        return isVisible2();
    }

    /** Same as {@link #isLocked()}. */
    public final boolean isExceeded()
    {
        return isLocked();
    }
}
