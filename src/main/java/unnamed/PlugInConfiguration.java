package unnamed;

/**
 * What the terminal is configured to hold against what it holds (CONFIGURATION): the state of
 * each plug-in position as the slot table reports it (PortStatusModel). A plug-in is incorrect
 * when it is missing, of another type than the one configured, incompatible, unexpected or has
 * invalid settings; it is being checked while its type is being checked. The state of a
 * position's outdoor unit plays no part. The listeners are told
 * of every change of the slot table.
 */
public final class PlugInConfiguration extends BaseComponent implements Configuration
{
    private final PortStatusModel slots;

    public PlugInConfiguration(Described described, PortStatusModel slots)
    {
        super(described);
        Checks.requireNonNull(slots);
        this.slots = slots;
        bind(slots);
        addListener(slots);
    }

    /** The plug-in states of an incorrect plug-in (the states of its outdoor unit are not). */
    private static final Nb[] INCORRECT = { Nb.MISSING, Nb.MISMATCH, Nb.INVALID_SETTINGS, Nb.INCOMPATIBLE_HW_SW,
        Nb.UNEXPECTED, Nb.INCOMPATIBLE };

    public final boolean matchesPlugIn(ComponentIcon position)
    {
        StatusKind state = slots.getState(position);
        for (int i = 0; i < INCORRECT.length; i++)
            if (state == StatusKind.fromSource(INCORRECT[i]))
                return true;
        return false;
    }

    public final boolean matchesChecking(ComponentIcon position)
    {
        return slots.getState(position) == StatusKind.fromSource(Nb.CHECKING);
    }
}
