package unnamed;

/**
 * The capacities of the Ethernet card's two transport channels (C1, C2): each channel's size in
 * units of the selected circuit type (e.g. 4 E1 units) and its bit rate. ChannelCapacityModel (DV)
 * is one. The defaults give the same values under the names other models read them by.
 */
public interface CapacitySource extends Base, ModelSource, StateProvider
{
    int getChannelCount();

    /** The size of the channel (0 or 1) in units of the circuit type. */
    int getChannelValue(int channel);

    /** The bit rate of the channel. */
    long getLongValue(int channel);

    /** The circuit type the channels are made of. */
    StatSource getSelected();

    /** Same as {@link #getChannelValue(int)}. */
    default int getCapacityAt(int channel)
    {
        return getChannelValue(channel);
    }

    /** The number of circuits (units) the channel carries: {@link #getChannelValue(int)}. */
    default int getPortCount(int channel)
    {
        return getChannelValue(channel);
    }

    /** Same as {@link #getLongValue(int)}. */
    default long getBitRate(int channel)
    {
        return getLongValue(channel);
    }

    /** Same as {@link #getSelected()}. */
    default StatSource getCircuitType()
    {
        return getSelected();
    }

    /** True when both channels carry traffic. */
    /** The capacity a channel entry of a port table shows: same as {@link #getCapacityAt}. */
    default int getCapacityFor(int channel)
    {
        return getCapacityAt(channel);
    }

    default boolean isDualChannel()
    {
        return getChannelValue(0) > 0 && getChannelValue(1) > 0;
    }
}
