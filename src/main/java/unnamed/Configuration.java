package unnamed;

/**
 * What the terminal is configured to hold against what it holds: for a position, whether the
 * plug-in there is not the one configured (missing, another type, not ready) and whether it is
 * still being checked. Models that raise alarms from it listen to it.
 */
public interface Configuration extends DataBinder, ChangeListener4
{
    /** Whether the plug-in at the position is incorrect. */
    boolean matchesPlugIn(ComponentIcon position);

    /** Whether the plug-in at the position is being checked. */
    boolean matchesChecking(ComponentIcon position);
}
