package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Follows a session through its state resource once started: its listener is told of each state,
 * once that the session is open (ready), and that the task gave up when a lost session (the flag
 * set) did not open again within the time limit. A session closed for good ends the task.
 */
public final class SessionTask
{
    /** True once the session has been open. */
    public volatile boolean ready;

    private final Timer timer;
    private final StateResource state;
    private final FlagResource lost;
    private final SessionTaskListener listener;
    private final long limit;
    private final String name;
    private TimerTask giveUp;
    private boolean ended;

    private final ResourceListener follower = new ResourceListener()
    {
        public void resourceChanged(ResourceEvent event)
        {
            stateChanged();
        }
    };

    /**
     * @param timer    runs the time limit
     * @param state    the session's state
     * @param lost     set while the session is lost and opened again
     * @param listener told what becomes of the session
     * @param limit    how long a lost session may take to open again, in ms
     * @param name     the session's name, for messages
     */
    public SessionTask(Timer timer, StateResource state, FlagResource lost, SessionTaskListener listener,
            long limit, String name)
    {
        Checks.requireNonNull(new Object[] { timer, state, lost, listener });
        this.timer = timer;
        this.state = state;
        this.lost = lost;
        this.listener = listener;
        this.limit = limit;
        this.name = name;
        ready = state.getState() == ResourceState.ACTIVE;
    }

    public void start()
    {
        state.addListener(follower);
        stateChanged();
    }

    /** Stops following the session without telling the listener. */
    public synchronized void stop()
    {
        end();
    }

    private void stateChanged()
    {
        ResourceState now = state.getState();
        boolean becameReady = false;
        synchronized (this)
        {
            if (ended)
                return;
            if (now == ResourceState.ACTIVE)
            {
                cancelGiveUp();
                becameReady = !ready;
                ready = true;
            }
            else if (now == ResourceState.CLOSED)
            {
                end();
            }
            else if (lost.isSet() && giveUp == null)
            {
                giveUp = new TimerTask()
                {
                    public void run()
                    {
                        gaveUp();
                    }
                };
                timer.schedule(giveUp, limit);
            }
        }
        listener.onStateChanged(now);
        if (becameReady)
            listener.onReady();
    }

    private void gaveUp()
    {
        synchronized (this)
        {
            if (ended || state.getState() == ResourceState.ACTIVE)
                return;
            end();
        }
        listener.onCancelled();
    }

    private void end()
    {
        ended = true;
        cancelGiveUp();
        state.removeListener(follower);
    }

    private void cancelGiveUp()
    {
        if (giveUp != null)
        {
            giveUp.cancel();
            giveUp = null;
        }
    }

    public String toString()
    {
        return "SessionTask[" + name + " " + state.getState() + "]";
    }
}
