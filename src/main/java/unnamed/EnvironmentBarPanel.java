package unnamed;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * The bar under the toolbar that tells what the screens work on: the terminal's module, its
 * operating mode and whether protection is available, as the terminal's capabilities report them.
 */
public final class EnvironmentBarPanel extends ConfigPanelBase
{
    private static final ModelIdentifier CAPABILITIES = new ModelIdentifier(Keys.STATE, NetworkRole.TERMINAL);

    private final JLabel moduleText = new JLabel();
    private final JLabel modeText = new JLabel();
    private final JLabel protectionText = new JLabel();
    private RouteSet capabilities;

    public EnvironmentBarPanel()
    {
        setLayout(new FlowLayout(FlowLayout.LEFT, 12, 2));
        setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 6));
        moduleText.setName("EnvironmentModule");
        modeText.setName("EnvironmentMode");
        protectionText.setName("EnvironmentProtection");
        add(moduleText);
        add(modeText);
        add(protectionText);
        show(null);
    }

    public ModelIdentifier[] getModelIdentifiers()
    {
        return new ModelIdentifier[] { CAPABILITIES };
    }

    public void onStatusEvent(ViewRegistry registry)
    {
        capabilities = (RouteSet) registry.findView(CAPABILITIES);
        bind(registry);
    }

    public void onModelChanged(ItemChangeListener model, ChangeEvent3 event)
    {
        show(capabilities);
    }

    private void show(RouteSet routes)
    {
        String module = routes == null || routes.getModuleName() == null ? "---" : routes.getModuleName();
        String mode = routes == null || routes.getRoute() == null ? "---" : routes.getRoute().name;
        moduleText.setText("Module: " + module);
        modeText.setText("Mode: " + mode);
        protectionText.setText("Protection: "
                + (routes == null || !routes.isReady() ? "---" : routes.isProtectionSupported() ? "available" : "not available"));
    }
}
