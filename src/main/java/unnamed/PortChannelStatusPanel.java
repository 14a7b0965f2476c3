package unnamed;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * The Port / Channel Status tab of an Ethernet module: one row per port and per channel of the
 * module, with its name, whether it is enabled, its speed and whether it is up, as the terminal
 * reports them.
 */
public final class PortChannelStatusPanel extends ConfigPanelBase
{
    private static final ModelIdentifier MODEL = new ModelIdentifier(Keys.COMPONENT_MODEL, NetworkRole.TERMINAL);
    private static final ModelIdentifier MODULE = new ModelIdentifier(Keys.SELECTABLE, NetworkRole.LOCAL_ONLY);

    /** The ports and channels of an Ethernet module, in the order shown. */
    private static final ChannelPort[] PORTS = { ChannelPort.port1, ChannelPort.port2, ChannelPort.port3,
        ChannelPort.port4, ChannelPort.channel1, ChannelPort.channel2 };

    private final JPanel rows = new JPanel(new FormLayout());
    private Selectable shown;

    public PortChannelStatusPanel()
    {
        setLayout(new BorderLayout());
        rows.setName("portRows");
        add(rows, BorderLayout.NORTH);
    }

    public ModelIdentifier[] getModelIdentifiers()
    {
        return new ModelIdentifier[] { MODEL, MODULE };
    }

    /** Builds the rows of the module chosen (again when another module is chosen). */
    public void onStatusEvent(ViewRegistry registry)
    {
        ComponentModel model = (ComponentModel) registry.findView(MODEL);
        Selectable module = (Selectable) registry.findView(MODULE);
        if (module != shown)
        {
            shown = module;
            rows.removeAll();
            ModuleNode node = ModeResolver.resolve(module);
            for (int i = 0; i < PORTS.length; i++)
            {
                PortModel port = new PortModel(new ServiceBundle(model.getTreeModel(), node, PORTS[i]));
                rows.add(new PortStatusPanel(port).panel,
                    new GridBagBuilder(0, i).setInsets(new Insets(0, 0, 6, 0)).fillHorizontal().constraints);
            }
            rows.revalidate();
            rows.repaint();
        }
        bind(registry);
    }

    /** The rows follow their own values. */
    public void onModelChanged(ItemChangeListener model, ChangeEvent3 event)
    {
    }
}
