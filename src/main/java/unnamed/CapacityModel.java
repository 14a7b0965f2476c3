package unnamed;

/**
 * The circuit type the Ethernet card's channels are made of, chosen among the types the card
 * offers.
 */
public interface CapacityModel extends Base
{
    StatSource[] getOptions();

    StatSource getSelected();

    void setSelected(StatSource type);
}
