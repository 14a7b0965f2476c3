package unnamed;

/**
 * The module view of a screen: the module selector above the body that shows the selected
 * module's panel (see HG).
 */
public final class PluginConfigView extends HG
{
    public PluginConfigView(String screenName, LayoutOptions modules)
    {
        super(screenName, modules);
    }
}
