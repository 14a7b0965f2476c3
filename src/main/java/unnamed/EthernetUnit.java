package unnamed;

/**
 * The logical Ethernet tributary node (card type ETHERNET_TRIBUTARY) over an Ethernet data access
 * card, the card being its primary half: the Ethernet screens reach the card's models through the
 * node's PRIMARY role. Its traffic ports are the card's Ethernet ports, which are set up on the
 * screens and not offered as circuit ports, so the node offers none.
 */
public final class EthernetUnit extends TributaryBase implements Listable
{
    public EthernetUnit(String name, Bus bus, ProcessFactory processFactory, Coupling parent)
    {
        super(name, bus, processFactory, parent);
    }

    public final CardType getCardType()
    {
        return CardType.ETHERNET_TRIBUTARY;
    }

    public final int getPortCount()
    {
        return 0;
    }

    public final InterfaceType getPortId(int port)
    {
        checkPortIndex(port);
        return null;
    }

    public final String getPortLabel(int port)
    {
        checkPortIndex(port);
        return null;
    }
}
