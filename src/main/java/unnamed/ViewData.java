package unnamed;

/**
 * What a circuit end reads from its node, on every call: how many ports of its connection type the
 * node has, the label of each, whether the node's circuit table is ready and when it was read.
 */
public interface ViewData
{
    /** The number of ports of the circuit end's connection type. */
    int index();

    /** The label of the port with the given (1-based) number. */
    String describe(int index);

    boolean isReady();

    long getTimestamp();

    /** The number of entries the node's circuit table holds. */
    int getCount();
}
