package unnamed;

/**
 * The polling task of a protected pair: while attached, every tick of its timer has its handler
 * (PollHandler) read again how long the pair's manual locks still hold. The pair's protection
 * state is ControllerState's.
 */
public final class PollingTask extends ViewLifecycleAdapter
{
    private final ControllerState state;
    private final PollTimer timer;
    private PollHandler handler;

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
