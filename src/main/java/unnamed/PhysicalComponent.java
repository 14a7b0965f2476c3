package unnamed;

public final class PhysicalComponent
    implements SortableItem
{
    public final CardType host;

    private final String id;

    public final ComponentIcon position;

    private final OidRange config;

    private final boolean active;

    private final SelectionModel handle;

    /**
     * type, id, position and config must be non-null. r is used only when hasPhysicalSensor holds.
     */
    public PhysicalComponent(CardType type, TableRegistry r, String id, ComponentIcon position, OidRange config, boolean active)
    {
        Checks.requireNonNull(type, id, position, config);
        host = type;
        this.id = id;
        this.position = position;
        this.active = active;
        this.config = config;
        // The handle exists only for an access card with no sensor present at the position.
        // Otherwise getHandle returns null.
        handle = hasPhysicalSensor() ? new SelectionModel((ObservedValue2)r.getCachedModel(PortKey.createIndexed(this.position.getSlot(), Attributes.DEFAULT, new ObjectInstance(0), 5000))) : null;
    }

    public final CardType getHost()
    {
        return host;
    }

    /** Same as {@link #getHost()}. */
    public final CardType getKind()
    {
        return host;
    }

    public final String getId()
    {
        return id;
    }

    public final ComponentIcon getPosition()
    {
        return position;
    }

    public final boolean isActive()
    {
        return active;
    }

    /**
     * Compares all five value fields. compareTo looks only at position, so two components can
     * compare as 0 and still be unequal.
     */
    public final boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(!(obj instanceof PhysicalComponent))
            return false;
        PhysicalComponent m = (PhysicalComponent)obj;
        if(active != m.active)
            return false;
        if(id != null ? !id.equals(m.id) : m.id != null)
            return false;
        if(config != null ? !config.equals(m.config) : m.config != null)
            return false;
        if(position != null ? !position.equals(m.position) : m.position != null)
            return false;
        return host != null ? host.equals(m.host) : m.host == null;
    }

    /**
     * Uses the same fields as equals, so equal components hash alike. handle takes part in
     * neither.
     */
    public final int hashCode()
    {
        int result = host == null ? 0 : host.hashCode();
        result = 29 * result + (id == null ? 0 : id.hashCode());
        result = 29 * result + (position == null ? 0 : position.hashCode());
        result = 29 * result + (config == null ? 0 : config.hashCode());
        result = 29 * result + (!active ? 0 : 1);
        return result;
    }

    /**
     * Any argument that is not a PhysicalComponent makes this return 1.
     */
    public final int compareTo(Object obj)
    {
        if(!(obj instanceof PhysicalComponent))
            return 1;
        PhysicalComponent m = (PhysicalComponent)obj;
        return position.compareTo(m.position);
    }

    public final String toString()
    {
        return (new StringBuffer()).append("PhysicalComponent@").append(hashCode()).append("[").append(host).append(";").append(id).append(";").append(position).append("]").toString();
    }

    /**
     * Visit order: type, then a name of host, a space and the position label, then the position.
     */
    public final void accept(ConfigVisitor v)
    {
        v.visitType(host);
        v.visitName((new StringBuffer()).append(host).append(" ").append(position.label).toString());
        v.visitConfig(position);
    }

    private boolean hasPhysicalSensor()
    {
        return position.getDescriptor().isEjectable() && host.isAccessCard();
    }

    public final SizedSetting getHandle()
    {
        return handle;
    }
}
