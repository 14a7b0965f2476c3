package unnamed;

/**
 * The titles of a screen: the title shown above it (and on its dialog) and the shorter title of
 * its tab when it is one tab of a group.
 */
public final class ScreenTitles
{
    public static final ScreenTitles ENVIRONMENT_BAR = new ScreenTitles("Environment");
    public static final ScreenTitles PREFERENCES = new ScreenTitles("Preferences");
    public static final ScreenTitles LICENSING = new ScreenTitles("Licensing");
    public static final ScreenTitles AS_BUILT_REPORT = new ScreenTitles("Reports");
    public static final ScreenTitles INFORMATION = new ScreenTitles("Information");
    public static final ScreenTitles PLUGINS = new ScreenTitles("Plug-ins");
    public static final ScreenTitles CIRCUITS = new ScreenTitles("Circuits");
    public static final ScreenTitles AUX_CIRCUITS = new ScreenTitles("Aux Circuits");
    public static final ScreenTitles NETWORKING = new ScreenTitles("Networking");
    public static final ScreenTitles NETWORKING_TAB = new ScreenTitles("Networking", "IP Settings");
    public static final ScreenTitles STATIC_ROUTING = new ScreenTitles("Static Routing");
    public static final ScreenTitles TRAP_DESTINATIONS = new ScreenTitles("Trap Destinations");
    public static final ScreenTitles PROTECTION = new ScreenTitles("Protection");
    public static final ScreenTitles TIME = new ScreenTitles("Date / Time");
    public static final ScreenTitles SOFTWARE_MANAGEMENT = new ScreenTitles("Software Management");
    public static final ScreenTitles ENABLE_SECURITY = new ScreenTitles("Security");
    public static final ScreenTitles SECURITY = new ScreenTitles("Security Accounts");
    public static final ScreenTitles ALARM_ACTIONS = new ScreenTitles("Alarm Actions");
    public static final ScreenTitles TERMINAL_SUMMARY = new ScreenTitles("System Summary");
    public static final ScreenTitles SYSTEM_CONTROLS = new ScreenTitles("System / Controls");
    public static final ScreenTitles HISTORY = new ScreenTitles("History");
    public static final ScreenTitles PERFORMANCE_MONITOR = new ScreenTitles("Performance");
    public static final ScreenTitles ACTIVE_ALARMS = new ScreenTitles("Alarms");
    public static final ScreenTitles PARTS = new ScreenTitles("Parts");
    public static final ScreenTitles EVENT_BROWSER = new ScreenTitles("Event Browser");
    public static final ScreenTitles CIRCUIT_LOOPBACKS = new ScreenTitles("Circuit Loopbacks");
    public static final ScreenTitles SOFTWARE_RESET = new ScreenTitles("Advanced Management", "Software Reset");
    public static final ScreenTitles HISTORY_RESET = new ScreenTitles("History Reset");
    public static final ScreenTitles FILE_BACKUP = new ScreenTitles("Backup");
    public static final ScreenTitles FILE_RESTORE = new ScreenTitles("Restore");
    public static final ScreenTitles CUSTOMER_SUPPORT = new ScreenTitles("Customer Support");
    public static final ScreenTitles ABOUT = new ScreenTitles("About " + BrandingConfig.getApplicationName());

    public final String title;
    public final String tabTitle;

    private ScreenTitles(String title)
    {
        this(title, title);
    }

    private ScreenTitles(String title, String tabTitle)
    {
        this.title = title;
        this.tabTitle = tabTitle;
    }

    public final String toString()
    {
        return title;
    }
}
