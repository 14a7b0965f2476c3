package unnamed;

import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Builds the software model of a terminal's plug-ins (SoftwareLoadPanel, served under
 * Keys.SOFTWARE_LOAD): the state map read from the terminal, which is also the feature gate, the
 * plug-ins' software versions (ComponentModel2, bound again whenever the plug-ins change) and the
 * load policy over them.
 */
public final class SoftwareLoadFactory
{
    /** How often the terminal reports the plug-ins' software versions, in ms. */
    public static final int VERSION_INTERVAL = 2000;

    /** The state map of each software model built, for the screen that shows it. */
    private static final Map STATES = new WeakHashMap();

    private SoftwareLoadFactory()
    {
    }

    /** The software versions of the plug-ins of each software model built, for reports. */
    private static final Map VERSIONS = new WeakHashMap();

    /** The plug-ins' software versions a software model was built over. */
    public static synchronized ComponentModel2 versionsOf(SoftwareLoadPanel model)
    {
        return (ComponentModel2) VERSIONS.get(model);
    }

    /** The state map (and so the plug-ins) a software model was built over. */
    public static synchronized ComponentSettingsMap statesOf(SoftwareLoadPanel model)
    {
        return (ComponentSettingsMap) STATES.get(model);
    }

    public static SoftwareLoadPanel create(Described data, final InventorySource inventory, Bus bus, NodeSource node)
    {
        Context context = data instanceof Context ? (Context) data : new NamedContext(data.describe());
        SoftwareStateMap states = new SoftwareStateMap(data, inventory);
        final ComponentModel2 versions = new ComponentModel2(data, bus, node, inventory);
        LoadPolicy policy = new LoadPolicy(data, states, states);
        inventory.getModel().onItemAdded(new ValueChangeListener2()
        {
            private PhysicalComponent[] bound = new PhysicalComponent[0];

            public void onValueChanged(ChangeEvent3 evt)
            {
                PhysicalComponent[] now = inventory.getComponents();
                synchronized (this)
                {
                    if (Arrays.equals(now, bound))
                        return;
                    bound = now;
                }
                versions.bindComponents();
            }
        });
        versions.setInstance(VERSION_INTERVAL);
        versions.bindComponents();
        versions.activate();
        states.attach();
        SoftwareLoadPanel model = new SoftwareLoadPanel(context, policy, states, versions, states);
        synchronized (SoftwareLoadFactory.class)
        {
            STATES.put(model, states);
            VERSIONS.put(model, versions);
        }
        return model;
    }
}
