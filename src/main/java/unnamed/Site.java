package unnamed;

/**
 * The circuit ends that carry one kind of traffic (E1, DS3 ...; the auxiliary ends carry NMS
 * data), as the circuits view groups them: circuits run only between ends of one site. Sites are
 * equal when they carry the same traffic; a site given no ends is only a name.
 */
public class Site implements Badge
{
    /** The traffic of the site's ends; NONE for the auxiliary ends. */
    public final StatSource traffic;
    /** The text the view shows for the site: the traffic's name, or NMS. */
    public String label;
    private final Circuit[] circuits;

    public Site(StatSource traffic)
    {
        this(traffic, new Circuit[0]);
    }

    public Site(StatSource traffic, Circuit[] circuits)
    {
        Checks.requireNonNull(traffic, circuits);
        this.traffic = traffic;
        this.circuits = circuits.clone();
        this.label = traffic == StatSource.NONE ? "NMS" : traffic.name;
    }

    /** The circuit ends of the site, in the order they were given. */
    public final Circuit[] getCircuits()
    {
        return circuits.clone();
    }

    public final boolean equals(Object o)
    {
        return o instanceof Site && ((Site) o).traffic == traffic;
    }

    public final int hashCode()
    {
        return traffic.hashCode();
    }

    public final String toString()
    {
        return label;
    }

    // ---- Badge: a site is a node of the view's selector, with no module of its own -------

    public final String getLabel()
    {
        return label;
    }

    public final void setLabel(String label)
    {
        this.label = label;
    }

    public final Badge getParent()
    {
        return null;
    }

    public final Badge[] getChildren()
    {
        return new Badge[0];
    }

    public final boolean isRoot()
    {
        return true;
    }

    public final ComponentIcon getPosition()
    {
        return circuits.length == 0 ? null : circuits[0].getOwner().getIcon();
    }

    public final ComponentIcon[] getComponentIcons()
    {
        return new ComponentIcon[0];
    }

    public final PhysicalComponent getPhysicalComponent(ComponentIcon position)
    {
        return null;
    }

    public final CardType getCardType()
    {
        return CardType.NONE;
    }

    public final ProtectionType getProtectionType()
    {
        return ProtectionType.NON_PROTECTED;
    }

    public final ValueFilter getValueFilter()
    {
        return null;
    }

    /** The number of circuit ends, e.g. "2 circuit ends". */
    public final String getDetail()
    {
        return circuits.length + " " + TextUtils.pluralize(circuits.length, "circuit end");
    }

    public final boolean isMissing()
    {
        return false;
    }

    public final boolean isHidden()
    {
        return false;
    }

    public final boolean isRemovable()
    {
        return false;
    }

    public final void refresh()
    {
    }
}
