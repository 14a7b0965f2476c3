package unnamed;

/**
 * One 13-byte record of the terminal's MAC address table as RecordArray decodes it: a row of the
 * table (VlanEntry).
 */
public final class NodeRecord extends VlanEntry
{
    public NodeRecord(long vlanId, byte[] address, ChannelPort[] members, OperatingMode status)
    {
        super(vlanId, address, members, status);
    }
}
