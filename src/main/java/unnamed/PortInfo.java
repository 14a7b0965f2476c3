package unnamed;

/**
 * The configuration of one Ethernet port as the port tables edit it (ChannelTable): its name and
 * state, the duplex, speed and MDI/MDI-X setting it is set to, flow control, its priority mode and
 * the priority of frames that carry none, its rate limit, and its VLAN tagging (port VLAN id,
 * VLAN priority, receive and send modes, and the VLAN ids it is a member of).
 * <p>
 * The fields hold the values; the setters change one and tell whether it changed.
 */
public final class PortInfo
{
    /** The longest name a port may have. */
    public static final int NAME_LENGTH = 16;
    /** The highest VLAN id. */
    public static final int MAX_VLAN_ID = 4095;
    /** The highest VLAN priority. */
    public static final int MAX_VLAN_PRIORITY = 7;
    /** The VLAN ids a port is a member of until it is told others. */
    public static final String ALL_VLANS = "1-4095";

    /** The port's number, 1 to 4. */
    public final int number;

    public String name = "";
    public PortState state = PortState.DISABLED;
    public PortDuplex duplex = PortDuplex.AUTO;
    public EthernetSpeed speed = EthernetSpeed.AUTO;
    /** The MDI/MDI-X setting. */
    public MdiXOption power = MdiXOption.AUTO;
    /** Whether flow control is on. */
    public boolean enabled;
    /** The priority mode of the port. */
    public PriorityMode priority = PriorityMode.NO_PRIORITY;
    /** The VLAN ids the port is a member of, as text. */
    public String description = ALL_VLANS;
    /** The priority of frames that carry none. */
    public InternalPriority channelState = InternalPriority.PRIORITY_0;
    /** The rate limit, in steps (0 = none). */
    public int rate;
    /** The port VLAN id. */
    public int peakValue;
    /** The VLAN priority. */
    public int offset;
    /** What the port does with the VLAN tags of frames it receives. */
    public VlanMode vlanMode = VlanMode.TRANSPARENT;
    /** What the port does with the VLAN tags of frames it sends. */
    public VlanTagMode vlanTag = VlanTagMode.transparent;

    /** A port with the settings of a port not configured yet: its VLAN id is its number. */
    public PortInfo(int number)
    {
        this.number = number;
        this.peakValue = number;
    }

    /** Ports 1 to count, not configured yet. */
    public static PortInfo[] ports(int count)
    {
        PortInfo[] ports = new PortInfo[count];
        for (int i = 0; i < count; i++)
            ports[i] = new PortInfo(i + 1);
        return ports;
    }

    public static int maxNameLength()
    {
        return NAME_LENGTH;
    }

    /** The longest name a port may have: the size of the name column's editor. */
    public static int defaults()
    {
        return NAME_LENGTH;
    }

    /** Same as {@link #defaults()}. */
    public static int nameKey()
    {
        return NAME_LENGTH;
    }

    /** Whether the port is enabled: its state is one that carries traffic (1 to 3). */
    public boolean isEnabled()
    {
        return state.code > 0 && state.code < 4;
    }

    /** The Enabled column's value of the port: whether it is enabled. */
    public Boolean getEnabledLabel()
    {
        return Boolean.valueOf(isEnabled());
    }

    public void setName(String name)
    {
        Checks.requireNonNull(name);
        if (name.length() > NAME_LENGTH)
            throw new InvalidValueException("A port name has at most " + NAME_LENGTH + " characters: " + name);
        this.name = name;
    }

    public void setState(PortState state)
    {
        Checks.requireNonNull(state);
        this.state = state;
    }

    public void setDuplex(PortDuplex duplex)
    {
        Checks.requireNonNull(duplex);
        this.duplex = duplex;
    }

    public void setSpeed(EthernetSpeed speed)
    {
        Checks.requireNonNull(speed);
        this.speed = speed;
    }

    public void setPower(MdiXOption power)
    {
        Checks.requireNonNull(power);
        this.power = power;
    }

    public void setPriority(PriorityMode priority)
    {
        Checks.requireNonNull(priority);
        this.priority = priority;
    }

    public void setDescription(String description)
    {
        Checks.requireNonNull(description);
        this.description = description;
    }

    public void setRate(int rate)
    {
        if (rate < 0)
            throw new InvalidValueException("Rate " + rate + " is below 0");
        this.rate = rate;
    }

    /**
     * Sets the port VLAN id.
     *
     * @return whether it changed
     * @throws InvalidValueException for an id outside 0 to 4095
     */
    public boolean setPortTag(int tag)
    {
        if (tag < 0 || tag > MAX_VLAN_ID)
            throw new InvalidValueException("VLAN id " + tag + " is not within 0 to " + MAX_VLAN_ID);
        if (peakValue == tag)
            return false;
        peakValue = tag;
        return true;
    }

    /**
     * Sets the VLAN priority.
     *
     * @return whether it changed
     * @throws InvalidValueException for a priority outside 0 to 7
     */
    public boolean setPortEnabled(int priority)
    {
        if (priority < 0 || priority > MAX_VLAN_PRIORITY)
            throw new InvalidValueException("VLAN priority " + priority + " is not within 0 to " + MAX_VLAN_PRIORITY);
        if (offset == priority)
            return false;
        offset = priority;
        return true;
    }

    /** Sets what the port does with received frames; returns whether it changed. */
    public boolean setMode(VlanMode mode)
    {
        Checks.requireNonNull(mode);
        if (vlanMode == mode)
            return false;
        vlanMode = mode;
        return true;
    }

    /** Sets what the port does with sent frames; returns whether it changed. */
    public boolean setFilter(VlanTagMode tag)
    {
        Checks.requireNonNull(tag);
        if (vlanTag == tag)
            return false;
        vlanTag = tag;
        return true;
    }
}
