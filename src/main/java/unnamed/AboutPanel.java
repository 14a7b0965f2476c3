package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Help > About: the program's name and version and the copyright, as the branding gives them.
 */
public final class AboutPanel extends ConfigPanelBase
{
    public AboutPanel()
    {
        setLayout(new FormLayout());
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        JLabel name = new JLabel(BrandingConfig.getApplicationName());
        name.setFont(AppStyles.getBoldFont());
        name.setName("applicationName");
        name.setIcon(IconLoader.load(this, BrandingConfig.getApplicationIcon()));
        JLabel version = new JLabel("Version " + ObjectRegistry.getInstance().version);
        version.setName("applicationVersion");
        JLabel copyright = new JLabel(BrandingConfig.getCopyrightAbout());
        copyright.setName("copyright");
        add(name, new GridBagSpec(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 0, 12, 0), 0, 0));
        add(version, new GridBagSpec(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 0, 6, 0), 0, 0));
        add(copyright, new GridBagSpec(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));
    }

    /** The About box shows no model of the terminal. */
    public final ModelIdentifier[] getModelIdentifiers()
    {
        return new ModelIdentifier[0];
    }

    public final void onStatusEvent(ViewRegistry registry)
    {
        bind(registry);
    }

    public final void onModelChanged(ItemChangeListener model, ChangeEvent3 event)
    {
        // No model is bound (getModelIdentifiers names none).
    }
}
