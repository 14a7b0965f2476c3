package unnamed;

/**
 * Configuration › Plug-ins for a protected tributary (a pair of tributary cards carrying the same
 * lines, or an SDH multiplexer): the lines are configured on the pair's primary card, as on a
 * single tributary card.
 */
public final class ProtectedPluginPanel extends TributaryPluginPanel
{
    public ProtectedPluginPanel()
    {
        super(NetworkRole.PRIMARY, false, true);
        setName("ProtectedPluginPanel");
    }
}
