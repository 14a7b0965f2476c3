package unnamed;

/**
 * The state of the input of each tributary of an SDH multiplexer card (TRIBUTARY_VIEW), as its
 * binder (TributaryListener) reads it: OK, loss of signal or AIS.
 */
public final class TributaryView extends ModelController
{
    private TributaryStatus[] states = new TributaryStatus[0];

    public TributaryView(Described described)
    {
        super(described);
    }

    /** The number of tributaries read. */
    public final synchronized int getCount()
    {
        return states.length;
    }

    /** The state of the tributary (from 0). */
    public final synchronized TributaryStatus getState(int tributary)
    {
        return states[tributary];
    }

    /** Takes the states read, one a tributary. */
    public final void setStates(TributaryStatus[] states)
    {
        Checks.requireNonNullElements(states, false);
        synchronized (this)
        {
            this.states = states.clone();
        }
        fireStop();
    }

    /** The status a code of the terminal names (1 OK, 2 loss of signal, 3 AIS). */
    public static TributaryStatus statusOf(int code)
    {
        switch (code)
        {
        case 1:
            return TributaryStatus.IN_OK;
        case 2:
            return TributaryStatus.IN_LOS;
        case 3:
            return TributaryStatus.IN_AIS;
        default:
            throw new IllegalArgumentException("No tributary state " + code);
        }
    }
}
