package unnamed;

/**
 * The Ethernet ports of a card: their channel settings and the bridge mode that joins them.
 */
public interface EthernetPortSource
{
    ChannelSetting[] getChannels();

    void setChannels(ChannelSetting[] channels);

    BridgeMode getMode();
}
