package unnamed;

/**
 * The frame size editor of the Ethernet card's factory: the channels' maximum frame size
 * (SliderPanel) over the card's packet settings (PacketSizeTarget).
 */
public final class PacketSizeEditor extends SliderPanel
{
    public PacketSizeEditor(PacketSettings limits, Described described)
    {
        super(limits, described);
    }
}
