package unnamed;

/**
 * What is known of a card: the module type of the terminal it is in (from the environment); a
 * change of the terminal's plug-in configuration is a change of the view.
 */
public final class InformationView extends ModelController
{
    private final Environment environment;

    public InformationView(Described described, Environment environment, Configuration configuration,
            Selectable node, Layered sensors)
    {
        super(described);
        Checks.requireNonNull(environment, node, sensors);
        this.environment = environment;
        if (configuration != null)
            addListener(configuration);
    }

    /** The module type of the terminal. */
    public ModuleType getModuleType()
    {
        return environment.mode;
    }
}
