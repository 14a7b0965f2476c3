package unnamed;

/**
 * The status views of both sides of a protected pair, over the terminal's registry: a change of
 * the partner unit (the unit's role, the protection type) is a change of the pair. The pair is
 * shown while both sides' views are available.
 */
public final class PairModel extends ViewLifecycleAdapter
{
    private final Viewable2 primary;
    private final Viewable2 secondary;
    private final TableRegistry registry;
    private final Selectable pair;

    public PairModel(Described described, Viewable2 primary, Viewable2 secondary, Viewable2 protection,
            TableRegistry registry, PartnerUnitController partnerUnit, Selectable pair)
    {
        super(described);
        this.primary = primary;
        this.secondary = secondary;
        this.registry = registry;
        this.pair = pair;
        if (partnerUnit != null)
            addListener(partnerUnit);
    }

    public final Viewable2 getView(boolean primarySide)
    {
        return primarySide ? primary : secondary;
    }

    public final TableRegistry getRegistry()
    {
        return registry;
    }

    public final Selectable getPair()
    {
        return pair;
    }

    /** True when both sides' views are there and available. */
    public final boolean isAvailable()
    {
        return primary != null && primary.isAvailable() && secondary != null && secondary.isAvailable();
    }
}
