package unnamed;

/**
 * The state of one timer control as a screen sees it: the state last reported by the terminal or,
 * once the user has chosen one, the pending state until it is committed or reset. Listeners hear
 * of each new choice (ResultSink) and of each change of the current state (Callback).
 */
public interface StateHolder
{
    void addChangeListener(ResultSink listener);

    void addStateListener(Callback listener);

    /** Adopts the pending state as the displayed one. */
    void commit();

    /** The pending state while one is chosen, otherwise the displayed state. */
    ControlTimerState getCurrentState();

    /** Whether the current state is on. */
    boolean isValid();

    /** Chooses the empty (off) value. */
    void reset();

    /** Drops the pending choice. */
    void resetPending();
}
