package unnamed;

/**
 * Receives the pending state changes of a list of diagnostic timers, one call per timer changed:
 * its number (from 1) and its duration.
 */
public interface PendingChangeCallback
{
    void accept(int number, int duration);
}
