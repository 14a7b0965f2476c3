package unnamed;

/**
 * One circuit end of a node: the ports of one connection type that a card offers for circuits.
 * The counts and labels are read from the node's circuit table on every call.
 */
public final class Circuit
{
    private final ConnectionType type;
    private final Displayable2 owner;
    private final ViewData data;

    public Circuit(ConnectionType type, Displayable2 owner, ViewData data)
    {
        Checks.requireNonNull(type, owner, data);
        this.type = type;
        this.owner = owner;
        this.data = data;
    }

    /**
     * A circuit end with no ports, of the base connection type of the family: what a view shows
     * for a node it has no circuit end of.
     */
    public Circuit(Displayable2 owner, TributaryKind kind)
    {
        this(kind == TributaryKind.AUXILIARY ? ConnectionType.AUXILIARY : ConnectionType.STANDARD, owner, NO_PORTS);
    }

    private static final ViewData NO_PORTS = new ViewData()
    {
        public int index()
        {
            return 0;
        }

        public String describe(int index)
        {
            return "Port " + index;
        }

        public boolean isReady()
        {
            return false;
        }

        public long getTimestamp()
        {
            return 0L;
        }

        public int getCount()
        {
            return 0;
        }
    };

    /** Does nothing: the counts and labels are read from the circuit table on every call. */
    public final void start()
    {
    }

    public final ConnectionType getType()
    {
        return type;
    }

    /** The node the circuit end belongs to. */
    public final Displayable2 getOwner()
    {
        return owner;
    }

    /** The node's name, and the connection type when it is not the standard one. */
    public final String getName()
    {
        if (type == ConnectionType.STANDARD)
            return owner.getName();
        return owner.getName() + " " + type.getLabel();
    }

    /** The number of ports of this circuit end. */
    public final int getPortCount()
    {
        return data.index();
    }

    /** The label of the port with the given (1-based) number. */
    public final String getPortName(int port)
    {
        return data.describe(port);
    }

    /** The traffic the node carries. */
    public final StatSource getStatSource()
    {
        return owner.getStatSource();
    }

    /** The number of ports of this circuit end (the circuits it can carry). */
    public final int getCount()
    {
        return getPortCount();
    }

    public final boolean isReady()
    {
        return data.isReady();
    }

    public final long getTimestamp()
    {
        return data.getTimestamp();
    }

    /** The slot of the node, by which circuit ends are ordered. */
    public final int position()
    {
        return owner.getIcon() == null ? 0 : owner.getIcon().slot;
    }

    /**
     * The circuit end's name in the terminal's circuit table: the context of its node ("slot2"),
     * followed by "/ring", "/aux" ... for the connection types other than the standard one.
     */
    public final String getId()
    {
        return idOf(owner.getContext().getCode(), type);
    }

    /** The id of the circuit end of the given connection type at a node's context. */
    public static String idOf(String context, ConnectionType type)
    {
        String suffix = suffixOf(type);
        return suffix.length() == 0 ? context : context + "/" + suffix;
    }

    /** The connection type an id names ("slot2/aux" is AUXILIARY); STANDARD without a suffix. */
    public static ConnectionType typeOf(String id)
    {
        int slash = id.indexOf('/');
        String suffix = slash < 0 ? "" : id.substring(slash + 1);
        for (int i = 0; i < TYPES.length; i++)
            if (suffixOf(TYPES[i]).equals(suffix))
                return TYPES[i];
        return null;
    }

    /** The context part of an id ("slot2" of "slot2/aux"). */
    public static String contextOf(String id)
    {
        int slash = id.indexOf('/');
        return slash < 0 ? id : id.substring(0, slash);
    }

    private static final ConnectionType[] TYPES = { ConnectionType.STANDARD, ConnectionType.RING,
            ConnectionType.RING_EXCESS_EAST, ConnectionType.RING_EXCESS_WEST, ConnectionType.AUXILIARY,
            ConnectionType.AUXILIARY_EXCESS_EAST, ConnectionType.AUXILIARY_EXCESS_WEST };

    private static String suffixOf(ConnectionType type)
    {
        if (type == ConnectionType.RING)
            return "ring";
        if (type == ConnectionType.RING_EXCESS_EAST)
            return "ring-east";
        if (type == ConnectionType.RING_EXCESS_WEST)
            return "ring-west";
        if (type == ConnectionType.AUXILIARY)
            return "aux";
        if (type == ConnectionType.AUXILIARY_EXCESS_EAST)
            return "aux-east";
        if (type == ConnectionType.AUXILIARY_EXCESS_WEST)
            return "aux-west";
        return "";
    }

    /** The id and connection type of the circuit end. */
    public final CircuitDescriptor getDescriptor()
    {
        return new CircuitDescriptor(getId(), type);
    }

    /** Same as {@link #getDescriptor()}. */
    public final CircuitDescriptor getDetails()
    {
        return getDescriptor();
    }

    /** The position of the node, as its label shows it ("Slot 2"). */
    public final String getLabel()
    {
        return owner.getIcon() == null ? owner.getName() : owner.getIcon().label;
    }

    /** The card type of the node, with its icon. */
    public final CardType getIconInfo()
    {
        return owner.getCardType();
    }

    /** The card type of the node, as a cell of a table shows it. */
    public final CellData getIcon()
    {
        return owner.getCardType();
    }

    /** The state of the node as a severity: cleared while it runs, minor ghosted, major failed. */
    public final AlarmSeverity getStatusIcon()
    {
        ProbeStatus status = owner.getStatus();
        if (status == ProbeStatus.GHOSTED)
            return AlarmSeverity.minor;
        if (status == ProbeStatus.FAILED)
            return AlarmSeverity.major;
        return AlarmSeverity.cleared;
    }

    /** The ports and the traffic they carry, e.g. "16 x E1". */
    public final String getDescription()
    {
        return getPortCount() + " x " + getStatSource().name;
    }

    /** The group of circuit ends carrying the same traffic. */
    public final Site getSite()
    {
        return new Site(type.kind == TributaryKind.AUXILIARY ? StatSource.NONE : getStatSource());
    }

    /** The slot of the node: circuit ends are ordered by it. */
    public final Integer getRank()
    {
        return new Integer(position());
    }

    /** The capacity of the circuit end in Mbit/s: its ports times the rate of one. */
    public final int getCapacity()
    {
        return getStatSource().toMbps(getPortCount());
    }

    /** The number of units (ports) the circuit end carries. */
    public final int getUnitCount()
    {
        return getPortCount();
    }

    /** True when the traffic is shown by its capacity alone (Ethernet). */
    public final boolean isCapacityOnly()
    {
        return getStatSource() == StatSource.ETHERNET;
    }

    /** True when the traffic is a named line type (E1, DS3 ...). */
    public final boolean hasSourceName()
    {
        return getStatSource() != StatSource.NONE && !isCapacityOnly();
    }

    /** True when the traffic is of the speed's circuit type. */
    public final boolean supports(CircuitSpeed speed)
    {
        return speed != null && speed.circuitType == getStatSource();
    }

    /** True when the port (1-based) exists at this circuit end. */
    public final boolean hasPort(int port)
    {
        return port >= 1 && port <= getPortCount();
    }

    /** True while the node runs and its circuit table was read. */
    public final boolean isLive()
    {
        return owner.getStatus() == ProbeStatus.OK && isReady();
    }

    /** True when the node is fitted as configured (not ghosted). */
    public final boolean isOpen()
    {
        return owner.getStatus() != ProbeStatus.GHOSTED;
    }

    /** Two circuit ends are equal when they are the same node's ends of the same type. */
    public final boolean equals(Object o)
    {
        return o instanceof Circuit && ((Circuit) o).owner == owner && ((Circuit) o).type == type;
    }

    public final int hashCode()
    {
        return System.identityHashCode(owner) * 31 + type.hashCode();
    }

    public final String toString()
    {
        return getName();
    }
}
