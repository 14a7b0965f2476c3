package unnamed;

/**
 * The packet settings of the Ethernet card (the largest packet size it supports and the size of
 * its ports) as the card's factory builds them for its binder (MaxPacketSizeTest).
 */
public final class PacketSizeTarget extends PacketSettings
{
    public PacketSizeTarget(Described described)
    {
        super(described);
    }
}
