package unnamed;

/**
 * One 13-byte record of a terminal's VLAN table: the VLAN id, the station's 6-byte MAC address,
 * the ports and channels that are members, and the mode of operation.
 */
public final class NodeRecord
{
    public final long vlanId;
    public final byte[] address;
    public final ChannelPort[] members;
    public final OperatingMode status;

    public NodeRecord(long vlanId, byte[] address, ChannelPort[] members, OperatingMode status)
    {
        this.vlanId = vlanId;
        this.address = address;
        this.members = members;
        this.status = status;
    }

    /** The MAC address as colon-separated hex, e.g. "00:0a:1b:2c:3d:4e". */
    public final String getAddress()
    {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < address.length; i++)
        {
            if (i != 0)
                text.append(':');
            text.append(ByteFormatter.format(address[i]));
        }
        return text.toString();
    }

    /** The member ports and channels by label, comma-separated, e.g. "Port 1, Channel 2". */
    public final String getPortMembers()
    {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < members.length; i++)
        {
            if (i != 0)
                text.append(", ");
            text.append(members[i].label);
        }
        return text.toString();
    }
}
