package unnamed;

/**
 * One row of the terminal's MAC address table: the VLAN id, the station's 6-byte MAC address,
 * the ports and channels it was learnt on, and how it was learnt (OperatingMode).
 */
public class VlanEntry
{
    public final long vlanId;
    public final byte[] address;
    public final ChannelPort[] ports;
    public final OperatingMode status;

    public VlanEntry(long vlanId, byte[] address, ChannelPort[] ports, OperatingMode status)
    {
        Checks.requireNonNull(address, ports);
        this.vlanId = vlanId;
        this.address = address;
        this.ports = ports;
        this.status = status;
    }

    /**
     * The MAC address as upper-case hex pairs joined by '-', e.g. "00-0A-1B-2C-3D-4E": the form a
     * typed address (HexValue) takes, so a typed prefix matches the rows that start with it.
     */
    public final String getAddress()
    {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < address.length; i++)
        {
            if (i != 0)
                text.append('-');
            text.append(Integer.toHexString(256 + (address[i] & 0xff)).substring(1).toUpperCase());
        }
        return text.toString();
    }

    /** The member ports and channels by label, comma-separated, e.g. "Port 1, Channel 2". */
    public final String getPortMembers()
    {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < ports.length; i++)
        {
            if (i != 0)
                text.append(", ");
            text.append(ports[i].label);
        }
        return text.toString();
    }

    public String toString()
    {
        return vlanId + " " + getAddress() + " " + getPortMembers() + " " + status;
    }
}
