package unnamed;

/**
 * The step of a send that writes the changed values of the model's registry: the tracker's
 * visible handlers are written in one transaction.
 */
public final class ScheduledWrite
{
    private final ConnectionTracker tracker;

    public ScheduledWrite(ConnectionTracker tracker)
    {
        Checks.requireNonNull(tracker);
        this.tracker = tracker;
    }

    /** Writes the changed values; done hears of each refusal, then of the end. */
    public final void start(WriteListener done)
    {
        tracker.start(done);
    }

    /** Stops the writes under way. */
    public final void cancel()
    {
        tracker.stopTransaction();
    }
}
