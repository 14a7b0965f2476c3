package unnamed;

/**
 * A completion or refresh callback: one action with no arguments and no result, run by whoever
 * holds it when the thing it waits for has happened (a value was read, a model changed, a list of
 * listeners is notified ...).
 */
public interface Callback {

    /** Runs the action. */
    void run();
}
