package unnamed;

/**
 * The polling task of a protected pair: while attached, every tick of its timer has its handler
 * (PollHandler) read again how long the pair's manual locks still hold. The pair's protection
 * state is ControllerState's.
 */
public final class PollingTask extends ViewLifecycleAdapter
{
    /** A lock that does not hold (or holds until cleared). */
    public static final int NO_HOLD = -1;

    private final ControllerState state;
    private final PollTimer timer;
    private PollHandler handler;
    private int[] holdTimes = { NO_HOLD, NO_HOLD, NO_HOLD };

    public PollingTask(Described described, ControllerState state, PollTimer timer)
    {
        super(described);
        this.state = state;
        this.timer = timer;
        addListener(timer);
    }

    /** The binder that reads the lock hold times; it reads at once. */
    public final void setHandler(PollHandler handler)
    {
        this.handler = handler;
        addListener(handler);
    }

    public final ControllerState getState()
    {
        return state;
    }

    /** Sets the seconds the transmit, receive and receive source locks still hold (-1: none). */
    final void setHoldTimes(int[] seconds)
    {
        holdTimes = (int[]) seconds.clone();
    }

    /** The longest time one of the pair's locks still holds, in seconds; -1 when none holds. */
    public final int getHoldTime()
    {
        int longest = NO_HOLD;
        for (int i = 0; i < holdTimes.length; i++)
            longest = Math.max(longest, holdTimes[i]);
        return longest;
    }

    public void onSourceChanged(ChangeEvent3 evt)
    {
        if (evt.getSource() == timer && handler != null)
            handler.reset();
        else
            fireStop();
    }

    public void onAttach()
    {
        timer.attach();
    }

    public void onDetach()
    {
        timer.detach();
    }
}
