package unnamed;

/**
 * The link a multiplexed tributary maps onto its ports: the circuit type it carries and the number
 * of ports it has.
 */
public interface TributaryLink
{
    StatSource getStatSource();

    int getPortCount();
}
