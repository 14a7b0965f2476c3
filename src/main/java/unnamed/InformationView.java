package unnamed;

/**
 * What is known of a card: the module type of the terminal it is in (from the environment),
 * whether the plug-in in its position is not the one configured or is being checked (from the
 * terminal's plug-in configuration), and its sensors.
 */
public final class InformationView extends ModelController
{
    private final Environment environment;
    private final Configuration configuration;
    private final Selectable node;
    private final Layered sensors;

    public InformationView(Described described, Environment environment, Configuration configuration,
            Selectable node, Layered sensors)
    {
        super(described);
        Checks.requireNonNull(environment, node, sensors);
        this.environment = environment;
        this.configuration = configuration;
        this.node = node;
        this.sensors = sensors;
        if (configuration != null)
            addListener(configuration);
    }

    /** The module type of the terminal. */
    public ModuleType getModuleType()
    {
        return environment.mode;
    }

    /** True when the plug-in in the card's position is not the one configured. */
    public boolean isPlugInIncorrect()
    {
        return configuration != null && configuration.matchesPlugIn(node.getPosition());
    }

    /** True while the plug-in in the card's position is being checked. */
    public boolean isChecking()
    {
        return configuration != null && configuration.matchesChecking(node.getPosition());
    }

    /** The card's sensors. */
    public PerformanceMonitorList[] getSensors()
    {
        return sensors.getMonitors();
    }
}
