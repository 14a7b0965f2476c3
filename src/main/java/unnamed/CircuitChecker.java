package unnamed;

/**
 * Tells what is wrong with the circuits of a circuit end or with one circuit: circuits whose ends
 * carry different traffic, whose ports do not exist (any longer), or that share a port with
 * another circuit. An empty set means nothing is wrong.
 */
public interface CircuitChecker extends DataBinder, ItemChangeListener
{
    /** The problems of the circuits of a circuit end. */
    SortedItemSet getItems(Circuit end);

    /** The problems of a circuit end (a Circuit) or of one circuit (a Connection). */
    SortedItemSet resolve(Object circuitOrEnd);
}
