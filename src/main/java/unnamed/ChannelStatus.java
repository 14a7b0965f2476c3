package unnamed;

/**
 * The state of one side's channels, as a protected pair's dual channel model (DualChannelModel)
 * takes it from the side.
 */
public interface ChannelStatus extends ChangeListener4
{
}
