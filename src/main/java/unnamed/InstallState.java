package unnamed;

import javax.swing.Icon;

/**
 * The state of a plug-in's software as the terminal reports it (SOFTWARE_STATE): the code the
 * terminal sends, a label and a description, and which software operations (LoadCommand) the
 * state allows. UNSET stands for a state not read yet. LOADING, ACTIVATING and ROLLING_BACK are
 * the states in which the plug-in's software is being changed.
 */
public final class InstallState extends DescribedState implements CellData
{
    public static final InstallState UNSET = new InstallState(0, "Unknown", "Software state not read yet", "unknown_status.gif");
    public static final InstallState IDLE = new InstallState(1, "Idle", "Software running", "state_null16.gif");
    public static final InstallState LOADING = new InstallState(2, "Loading", "Software being loaded", "loading16.gif");
    public static final InstallState TRANSFERRED = new InstallState(3, "Transferred", "Software transferred", "state_raised16.gif");
    public static final InstallState ACTIVATING = new InstallState(4, "Activating", "Software being activated", "loading16.gif");
    public static final InstallState ACTIVE = new InstallState(5, "Activated", "Software activated", "state_active16.gif");
    public static final InstallState ROLLING_BACK = new InstallState(6, "Rolling back", "Software being rolled back", "loading16.gif");
    public static final InstallState FAILED = new InstallState(7, "Failed", "Software operation failed", "state_lowered16.gif");
    public static final InstallState UNAVAILABLE = new InstallState(8, "Not available", "Software cannot be loaded to this plug-in", "led_unavailable.gif");

    private static final InstallState[] ALL = { UNSET, IDLE, LOADING, TRANSFERRED, ACTIVATING, ACTIVE, ROLLING_BACK, FAILED, UNAVAILABLE };

    public final int code;
    private final String label;
    private final String iconName;
    private Icon icon;

    private InstallState(int code, String label, String description, String iconName)
    {
        super(description);
        this.code = code;
        this.label = label;
        this.iconName = iconName;
    }

    /** The state of a code the terminal sent; an unknown code is UNAVAILABLE. */
    public static InstallState fromCode(int code)
    {
        for (int i = 0; i < ALL.length; i++)
            if (ALL[i].code == code)
                return ALL[i];
        return UNAVAILABLE;
    }

    /** False only for UNSET. */
    public boolean isSet()
    {
        return this != UNSET;
    }

    /** True while the plug-in's software is being changed. */
    public boolean isInvalid()
    {
        return this == LOADING || this == ACTIVATING || this == ROLLING_BACK;
    }

    /**
     * True where the operation can start on a plug-in in this state: a load on one whose software
     * is not being changed, an activation on transferred software, a roll-back on software that
     * was activated or runs, a cancel on a load that runs or waits for activation.
     */
    public boolean matches(LoadCommand operation)
    {
        if (operation == LoadCommand.LOAD || operation == LoadCommand.LOAD_AND_ACTIVATE || operation == LoadCommand.FORCE_LOAD)
            return this == IDLE || this == ACTIVE || this == TRANSFERRED || this == FAILED;
        if (operation == LoadCommand.ACTIVATE || operation == LoadCommand.FORCE_ACTIVATE)
            return this == TRANSFERRED;
        if (operation == LoadCommand.ROLLBACK)
            return this == IDLE || this == ACTIVE;
        if (operation == LoadCommand.CANCEL)
            return this == LOADING || this == TRANSFERRED;
        return false;
    }

    public String getName()
    {
        return label;
    }

    public String getLabel()
    {
        return label;
    }

    public String getDescription()
    {
        return description;
    }

    public String getTooltip()
    {
        return description;
    }

    public synchronized Icon getIcon()
    {
        if (icon == null)
            icon = IconLoader.load(this, iconName);
        return icon;
    }

    public String getIconDescription()
    {
        return iconName;
    }

    public int compareTo(Object other)
    {
        return code - ((InstallState) other).code;
    }

    public String toString()
    {
        return label;
    }
}
