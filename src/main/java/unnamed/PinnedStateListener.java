package unnamed;

/**
 * Told when the set of pinned (ordered) sessions of a SessionManager changes.
 */
public interface PinnedStateListener
{
    /** noPinnedSessions is true once the last pinned session has ended. */
    void pinnedStateChanged(boolean noPinnedSessions);
}
