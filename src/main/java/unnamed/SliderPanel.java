package unnamed;

/**
 * The frame size of the Ethernet card (Jj over its packet settings) under the name its screen and
 * its channels' binder (EthernetPacketSizeSetting) use.
 */
public class SliderPanel extends Jj
{
    public SliderPanel(PacketSettings limits, Described described)
    {
        super(limits, described);
    }
}
