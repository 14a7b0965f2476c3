package unnamed;

/**
 * The owner of a log-on panel: told who logged on (accept), that the panel was dismissed
 * (start: the owner takes over again) and that a log on was sent (stop: the owner waits).
 */
public interface Activatable
{
    /** A user of this account logged on. */
    void accept(ResetKind kind);

    /** The log-on panel was dismissed. */
    void start();

    /** A log on was sent to the terminal; its answer follows. */
    void stop();
}
