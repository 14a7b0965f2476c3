package unnamed;

/**
 * The timer of a protected pair's polling task: while attached it ticks every period (its
 * listeners hear each tick), as long as the pair's protection is redundant (ControllerState).
 */
public final class PollTimer extends ViewLifecycleAdapter
{
    private final ControllerState state;
    private String key;

    public PollTimer(Described described, Bus bus, NodeSource node, ControllerState state)
    {
        super(described);
        this.state = state;
    }

    /** The name the timer's ticks are known by. */
    public final void setKey(String key)
    {
        this.key = key;
    }

    public final String getKey()
    {
        return key;
    }

    /** The time between two ticks, in milliseconds. */
    public final void setPeriod(int period)
    {
        setInterval(period);
    }

    /** A tick: the listeners hear of it while the pair's protection is redundant. */
    public void refresh()
    {
        if (state.isActive())
            super.refresh();
    }
}
