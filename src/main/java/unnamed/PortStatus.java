package unnamed;

/**
 * The state of one port or channel of an Ethernet card as the card's port table reports it (a
 * record of an EntryController, made by EntryFactory for the port's row): its type, whether its
 * link is up and auto-negotiation has resolved, the speed and duplex it runs at, and the frames
 * it received and sent. A channel also holds the capacity it was configured with. The owner is
 * told of every change of the record's values.
 */
public final class PortStatus implements View
{
    private final ChannelPort port;
    private final ObjectInstance element;
    private final EventBatch values = new EventBatch();
    private final ManagedEnumeration type;
    private final FlagValue up;
    private final FlagValue resolved;
    private final ManagedEnumeration speed;
    private final ManagedEnumeration duplex;
    private final RangedLongParameter rxFrames;
    private final RangedLongParameter txFrames;
    private volatile int capacity;

    /**
     * @param port    the port of the row, or null when its number names no port
     * @param owner   told of every change of the values
     * @param element the row's instance
     */
    public PortStatus(ChannelPort port, ChangeListener2 owner, ObjectInstance element)
    {
        Checks.requireNonNull(element);
        this.port = port;
        this.element = element;
        String label = port == null ? "Port " + element : port.label;
        type = new ManagedEnumeration(EthernetPortType.typeDescriptor, label + " Type", Attributes.ETH_PORT_TYPE,
                element, EthernetPortType.UNKNOWN);
        up = new FlagValue(label + " Link Up", Attributes.PORT_LINK_UP, element);
        resolved = new FlagValue(label + " Resolved", Attributes.ETH_PORT_RESOLVED, element);
        speed = new ManagedEnumeration(EthernetSpeed.TYPE, label + " Speed", Attributes.PORT_SPEED, element,
                EthernetSpeed.UNKNOWN);
        duplex = new ManagedEnumeration(PortDuplex.DUPLEX_TYPE, label + " Duplex", Attributes.PORT_DUPLEX, element,
                PortDuplex.UNKNOWN);
        rxFrames = new RangedLongParameter(label + " Rx Frames", Attributes.ETH_PORT_RX_FRAMES, element);
        txFrames = new RangedLongParameter(label + " Tx Frames", Attributes.ETH_PORT_TX_FRAMES, element);
        values.add(type);
        values.add(up);
        values.add(resolved);
        values.add(speed);
        values.add(duplex);
        values.add(rxFrames);
        values.add(txFrames);
        if (owner != null)
            values.addListener(owner);
    }

    public final EventBatch getProbeSet()
    {
        return values;
    }

    /** The port of the row, or null. */
    public final ChannelPort getChannelPort()
    {
        return port;
    }

    /** The part of the record that holds the channel's configured capacity: the record itself. */
    public final PortStatus getStatusHandler()
    {
        return this;
    }

    /** The capacity the channel is configured with (as its CapacitySource gives it). */
    public final void setCapacity(int capacity)
    {
        this.capacity = capacity;
    }

    public final int getCapacity()
    {
        return capacity;
    }

    public final EthernetPortType getType()
    {
        return (EthernetPortType) type.getValue();
    }

    /** Same as {@link #getType()}. */
    public final EthernetPortType getPortType()
    {
        return getType();
    }

    public final boolean isUp()
    {
        return up.isSet();
    }

    /** Whether the link is up, for the table cells. */
    public final Boolean isPortUp()
    {
        return Boolean.valueOf(isUp());
    }

    /** Same as {@link #isPortUp()}: whether the link is up. */
    public final Boolean getState()
    {
        return isPortUp();
    }

    public final boolean isResolved()
    {
        return resolved.isSet();
    }

    /** Whether auto-negotiation has resolved, for the table cells. */
    public final Boolean getResolved()
    {
        return Boolean.valueOf(isResolved());
    }

    public final EthernetSpeed getSpeed()
    {
        return (EthernetSpeed) speed.getValue();
    }

    public final PortDuplex getDuplex()
    {
        return (PortDuplex) duplex.getValue();
    }

    public final long getRxFrames()
    {
        return rxFrames.getValue();
    }

    public final long getTxFrames()
    {
        return txFrames.getValue();
    }

    public String toString()
    {
        return (port == null ? "Port " + element : port.label) + ": " + getType() + (isUp() ? ", up" : ", down");
    }
}
