package unnamed;

/**
 * The status views of both sides of a protected pair with the view of the pair's protection,
 * over the terminal's registry and the partner unit: a change of the partner unit (the unit's
 * role, the protection type) is a change of the pair. The pair is shown while both sides' views
 * are available.
 */
public final class PairModel extends ViewLifecycleAdapter
{
    private final Viewable2 primary;
    private final Viewable2 secondary;
    private final Viewable2 protection;
    private final TableRegistry registry;
    private final PartnerUnitController partnerUnit;
    private final Selectable pair;

    public PairModel(Described described, Viewable2 primary, Viewable2 secondary, Viewable2 protection,
            TableRegistry registry, PartnerUnitController partnerUnit, Selectable pair)
    {
        super(described);
        this.primary = primary;
        this.secondary = secondary;
        this.protection = protection;
        this.registry = registry;
        this.partnerUnit = partnerUnit;
        this.pair = pair;
        if (partnerUnit != null)
            addListener(partnerUnit);
    }

    public final Viewable2 getView(boolean primarySide)
    {
        return primarySide ? primary : secondary;
    }

    public final Viewable2 getProtectionView()
    {
        return protection;
    }

    public final TableRegistry getRegistry()
    {
        return registry;
    }

    public final PartnerUnitController getPartnerUnit()
    {
        return partnerUnit;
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
