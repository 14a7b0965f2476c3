package unnamed;

/**
 * The spanning tree state of one port of a bridge, as the diagnostics show it: the port's state,
 * how often it changed state, and whether the details of the bridge's root (path cost, root
 * bridge) are shown with it (Boolean).
 */
public class SpanningTreeEntry
{
    public final ValueFilter currentState;
    public final ValueFilter transitions;
    public final ValueFilter detailsShown;

    protected SpanningTreeEntry(ValueFilter currentState, ValueFilter transitions, ValueFilter detailsShown)
    {
        Checks.requireNonNull(currentState, transitions, detailsShown);
        this.currentState = currentState;
        this.transitions = transitions;
        this.detailsShown = detailsShown;
    }
}
