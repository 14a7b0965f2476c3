package unnamed;

/**
 * The titles of a screen: the title shown above it (and on its dialog) and the shorter title of
 * its tab when it is one tab of a group.
 */
public final class Descriptor2
{
    public static final Descriptor2 ENVIRONMENT_BAR = new Descriptor2("Environment");
    public static final Descriptor2 PREFERENCES = new Descriptor2("Preferences");
    public static final Descriptor2 LICENSING = new Descriptor2("Licensing");
    public static final Descriptor2 AS_BUILT_REPORT = new Descriptor2("Reports");
    public static final Descriptor2 INFORMATION = new Descriptor2("Information");
    public static final Descriptor2 PLUGINS = new Descriptor2("Plug-ins");
    public static final Descriptor2 CIRCUITS = new Descriptor2("Circuits");
    public static final Descriptor2 AUX_CIRCUITS = new Descriptor2("Aux Circuits");
    public static final Descriptor2 NETWORKING = new Descriptor2("Networking");
    public static final Descriptor2 NETWORKING_TAB = new Descriptor2("Networking", "IP Settings");
    public static final Descriptor2 STATIC_ROUTING = new Descriptor2("Static Routing");
    public static final Descriptor2 TRAP_DESTINATIONS = new Descriptor2("Trap Destinations");
    public static final Descriptor2 PROTECTION = new Descriptor2("Protection");
    public static final Descriptor2 TIME = new Descriptor2("Date / Time");
    public static final Descriptor2 SOFTWARE_MANAGEMENT = new Descriptor2("Software Management");
    public static final Descriptor2 ENABLE_SECURITY = new Descriptor2("Security");
    public static final Descriptor2 SECURITY = new Descriptor2("Security Accounts");
    public static final Descriptor2 ALARM_ACTIONS = new Descriptor2("Alarm Actions");
    public static final Descriptor2 TERMINAL_SUMMARY = new Descriptor2("System Summary");
    public static final Descriptor2 SYSTEM_CONTROLS = new Descriptor2("System / Controls");
    public static final Descriptor2 HISTORY = new Descriptor2("History");
    public static final Descriptor2 PERFORMANCE_MONITOR = new Descriptor2("Performance");
    public static final Descriptor2 ACTIVE_ALARMS = new Descriptor2("Alarms");
    public static final Descriptor2 PARTS = new Descriptor2("Parts");
    public static final Descriptor2 EVENT_BROWSER = new Descriptor2("Event Browser");
    public static final Descriptor2 CIRCUIT_LOOPBACKS = new Descriptor2("Circuit Loopbacks");
    public static final Descriptor2 SOFTWARE_RESET = new Descriptor2("Advanced Management", "Software Reset");
    public static final Descriptor2 HISTORY_RESET = new Descriptor2("History Reset");
    public static final Descriptor2 FILE_BACKUP = new Descriptor2("Backup");
    public static final Descriptor2 FILE_RESTORE = new Descriptor2("Restore");
    public static final Descriptor2 CUSTOMER_SUPPORT = new Descriptor2("Customer Support");
    public static final Descriptor2 ABOUT = new Descriptor2("About " + BrandingConfig.getApplicationName());

    public final String title;
    public final String tabTitle;

    private Descriptor2(String title)
    {
        this(title, title);
    }

    private Descriptor2(String title, String tabTitle)
    {
        this.title = title;
        this.tabTitle = tabTitle;
    }

    public final String toString()
    {
        return title;
    }
}
