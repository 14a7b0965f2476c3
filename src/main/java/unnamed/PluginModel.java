package unnamed;

/**
 * The modules a module view offers: the terminal's top nodes. The view is enabled once the
 * terminal has reported at least one; its listeners hear of every change of the nodes.
 */
public final class PluginModel extends ModelController
{
    private final NodeList nodes;

    public PluginModel(Described described, NodeList nodes)
    {
        super(described);
        Checks.requireNonNull(nodes);
        this.nodes = nodes;
        addListener(nodes);
    }

    public final Badge[] getModules()
    {
        return nodes.getNodes();
    }

    public final boolean isEnabled()
    {
        return nodes.getNodes().length > 0;
    }
}
