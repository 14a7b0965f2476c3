package unnamed;

/**
 * What a view of the component tree shows beside each node, from the terminal's models: the alarm
 * level (report), and the plug-in state and card type found in each slot (status). A model that
 * is not given leaves its part at the plain default.
 */
public final class BindingSet implements LabelSource
{
    public final Model report;
    public final PortStatusModel status;
    public final Handler events;
    private final Rule defaults = new DefaultLabelProvider();

    public BindingSet(Model report, PortStatusModel status, Handler events)
    {
        this.report = report;
        this.status = status;
        this.events = events;
    }

    public final AlarmSeverity getLevel(Badge badge)
    {
        return report != null ? report.getLevel(badge) : defaults.getLevel(badge);
    }

    public final CellData[] getRules(Badge badge)
    {
        return defaults.getRules(badge);
    }

    public final boolean isEnabled(Badge badge)
    {
        return defaults.isEnabled(badge);
    }

    /** The card type the terminal reports in the node's slot. */
    public final Notice getSchedule(Badge badge)
    {
        if (status == null || badge.getPosition() == null)
            return defaults.getSchedule(badge);
        PhysicalComponent found = status.getPort(badge.getPosition());
        return found == null ? defaults.getSchedule(badge) : found.getKind();
    }

    /** The plug-in state the terminal reports for the node's slot. */
    public final StatusKind getLocation(Badge badge)
    {
        if (status == null || badge.getPosition() == null)
            return defaults.getLocation(badge);
        return status.getState(badge.getPosition());
    }

    public final Outcome evaluate(Circuit circuit)
    {
        return defaults.evaluate(circuit);
    }
}
