package unnamed;

/**
 * Told what becomes of a SessionTask: each state its session moves to, that the session is open
 * (ready), and that the task gave the session up (cancelled).
 */
public interface SessionTaskListener
{
    void onStateChanged(ResourceState state);

    void onCancelled();

    void onReady();
}
