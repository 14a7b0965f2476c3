package unnamed;

/**
 * A Callback whose work is {@link #onStateChanged()}: run when a watched state changes.
 */
public abstract class StateCallback implements Callback
{
    public final void run()
    {
        onStateChanged();
    }

    /** The watched state changed. */
    public abstract void onStateChanged();
}
