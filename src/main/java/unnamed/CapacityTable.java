package unnamed;

/**
 * How many units of each circuit type the Ethernet card's channels may take: the most one channel
 * may take (maxFor) and the most both channels together may take (nominalFor).
 */
public interface CapacityTable extends Base
{
    int maxFor(StatSource type);

    int nominalFor(StatSource type);
}
