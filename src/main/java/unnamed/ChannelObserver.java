package unnamed;

/**
 * Told when the selected entry of a channel list moves (the channel capacity model rebalances its
 * channels then).
 */
public interface ChannelObserver extends Base
{
    void onIndexChange(int index);
}
