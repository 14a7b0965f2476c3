package unnamed;

/**
 * A change of this computer's power state (mains, battery level or battery time), delivered to
 * each Callback registered with PowerMonitor.
 */
public final class PowerChangeEvent implements ElementVisitor
{
    /** Tells one listener (a Callback) of the change. */
    public final void visit(Object listener)
    {
        ((Callback) listener).run();
    }
}
