package unnamed;

/**
 * A channel that runs transactions for a model: the model starts transaction 1 (start) or 2
 * (stop/run) with setState, reads the current state (0 idle, 1 start, 2 run) with getState, drops
 * a running transaction with reset, and hears the result through the RangeEvent listeners.
 * LifecycleComponent is the base implementation; DelegatingModel passes everything to a delegate.
 */
public interface ValueDelegate {

    String getName();

    void setState(int state);

    int getState();

    void reset();

    void addListener(RangeEvent listener);

    void removeListener(RangeEvent listener);
}
