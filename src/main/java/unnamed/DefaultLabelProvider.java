package unnamed;

/**
 * The rule of a tree view that shows the nodes as they are: no alarm level known, no cells, no
 * refresh pending, the node's own card type, no plug-in state; a circuit end matches when its
 * node has ports of its connection type.
 */
public final class DefaultLabelProvider implements Rule
{
    public final AlarmSeverity getLevel(Badge badge)
    {
        return AlarmSeverity.indeterminate;
    }

    public final CellData[] getRules(Badge badge)
    {
        return new CellData[0];
    }

    public final boolean isEnabled(Badge badge)
    {
        return false;
    }

    public final Notice getSchedule(Badge badge)
    {
        return badge.getCardType();
    }

    public final StatusKind getLocation(Badge badge)
    {
        return null;
    }

    public final Outcome evaluate(Circuit circuit)
    {
        return circuit.getPortCount() > 0 ? Outcome.MATCH : Outcome.NO_MATCH;
    }
}
