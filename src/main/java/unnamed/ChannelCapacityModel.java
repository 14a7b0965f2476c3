package unnamed;

/**
 * The capacities of the Ethernet card's two transport channels (DV), as the card's factory builds
 * them and its binder (ks) reads and writes them.
 */
public class ChannelCapacityModel extends DV
{
    public ChannelCapacityModel(Context parent, ProtectionContext protectionContext, ChannelCollection channels,
            CapacityTable capacityTable, PackedEntryTable packedTable, SelectionHolder selection)
    {
        super(parent, protectionContext, channels, capacityTable, packedTable, selection);
    }

    /** Same as DV.setCapacity: the size of the channel in units. */
    public final void setChannelValue(int channel, int units)
    {
        setCapacity(channel, units);
    }
}
