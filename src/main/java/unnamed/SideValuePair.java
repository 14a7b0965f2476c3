package unnamed;

/**
 * The values a protected pair's primary and secondary side give under one key, followed as one
 * model: a change of either side is a change of the pair. A side that gives no value is left out.
 */
public final class SideValuePair extends ViewLifecycleAdapter
{
    private final String name;
    private final SideValue primary;
    private final SideValue secondary;

    public SideValuePair(String name, SideValue primary, SideValue secondary, Described described)
    {
        super(described);
        this.name = name;
        this.primary = primary;
        this.secondary = secondary;
        if (primary != null)
            addListener(primary);
        if (secondary != null)
            addListener(secondary);
    }

    public final String getName()
    {
        return name;
    }

    /** The primary side's value, or null. */
    public final SideValue getPrimary()
    {
        return primary;
    }

    /** The secondary side's value, or null. */
    public final SideValue getSecondary()
    {
        return secondary;
    }
}
