package unnamed;

/**
 * The settings of one side's channels, as a protected pair's dual channel model (DualChannelModel)
 * takes them from the side.
 */
public interface ChannelSettings extends ChangeListener4
{
}
