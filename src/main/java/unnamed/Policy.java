package unnamed;

/**
 * The access class of a screen: screens of one class are allowed or refused together.
 */
public final class Policy
{
    public static final Policy DEFAULT = new Policy("Default");
    public static final Policy PREFERENCES = new Policy("Preferences");
    public static final Policy LICENSING = new Policy("Licensing");
    public static final Policy REPORTS = new Policy("Reports");
    public static final Policy INFORMATION = new Policy("Information");
    public static final Policy PLUGINS = new Policy("Plugins");
    public static final Policy PLUGINS_LINK = new Policy("PluginsLink");
    public static final Policy PLUGINS_AUXILIARY = new Policy("PluginsAuxiliary");
    public static final Policy CIRCUITS = new Policy("Circuits");
    public static final Policy AUX_CIRCUITS = new Policy("AuxCircuits");
    public static final Policy NETWORKING = new Policy("Networking");
    public static final Policy STATIC_ROUTING = new Policy("StaticRouting");
    public static final Policy TRAP_DESTINATIONS = new Policy("TrapDestinations");
    public static final Policy PROTECTION = new Policy("Protection");
    public static final Policy UNIT_PROTECTION = new Policy("UnitProtection");
    public static final Policy TIME = new Policy("Time");
    public static final Policy SOFTWARE_MANAGEMENT = new Policy("SoftwareManagement");
    public static final Policy SECURITY = new Policy("Security");
    public static final Policy ALARM_ACTIONS = new Policy("AlarmActions");
    public static final Policy TERMINAL_SUMMARY = new Policy("TerminalSummary");
    public static final Policy CONTROLS_LINK = new Policy("ControlsLink");
    public static final Policy CONTROLS_TRIBUTARY = new Policy("ControlsTributary");
    public static final Policy CONTROLS_AUXILIARY = new Policy("ControlsAuxiliary");
    public static final Policy CONTROLS_ETHERNET = new Policy("ControlsEthernet");
    public static final Policy CONTROLS_CLOCK = new Policy("ControlsClock");
    public static final Policy HISTORY = new Policy("History");
    public static final Policy PERFORMANCE_LINK = new Policy("PerformanceLink");
    public static final Policy PERFORMANCE_NODE = new Policy("PerformanceNode");
    public static final Policy PERFORMANCE_DATA = new Policy("PerformanceData");
    public static final Policy ACTIVE_ALARMS = new Policy("ActiveAlarms");
    public static final Policy PARTS = new Policy("Parts");
    public static final Policy EVENT_BROWSER = new Policy("EventBrowser");
    public static final Policy CIRCUIT_LOOPBACKS = new Policy("CircuitLoopbacks");
    public static final Policy SOFTWARE_RESET = new Policy("SoftwareReset");
    public static final Policy HISTORY_RESET = new Policy("HistoryReset");
    public static final Policy FILE_TRANSFER = new Policy("FileTransfer");
    public static final Policy HELP = new Policy("Help");

    private final String name;

    private Policy(String name)
    {
        this.name = name;
    }

    public final String toString()
    {
        return name;
    }
}
