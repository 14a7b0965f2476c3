package unnamed;

/**
 * What a view of the component tree shows beside each node: its alarm level, the cells of its
 * row, whether it waits for a refresh, the card type found at it and its plug-in state, and
 * whether a circuit end matches.
 */
public interface Rule
{
    AlarmSeverity getLevel(Badge badge);

    CellData[] getRules(Badge badge);

    /** True while the node waits for a refresh. */
    boolean isEnabled(Badge badge);

    /** The card type found at the node, or null when none is known. */
    Notice getSchedule(Badge badge);

    /** The plug-in state of the node, or null when none is known. */
    StatusKind getLocation(Badge badge);

    Outcome evaluate(Circuit circuit);
}
