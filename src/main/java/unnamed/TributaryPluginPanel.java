package unnamed;

import java.awt.BorderLayout;

/**
 * Configuration › Plug-ins for a tributary card: the card's capacity type and multiplexing mode,
 * and the table of its lines (name, in service, line code, impedance, line length), read from the
 * terminal and changed here; the changes go to the terminal when they are sent. A setting the
 * terminal refuses stays changed, and the terminal's error is shown with the selected line.
 */
public class TributaryPluginPanel extends ConfigPanelBase
{
    private final ModelIdentifier lines;
    private final boolean alwaysOn;
    private final boolean hasSynch;
    private final TributaryPanel2 panel = new TributaryPanel2();
    private LineConfig config;
    private LineConfigView view;

    /**
     * @param alwaysOn the card's lines cannot be taken out of service
     * @param hasSynch the terminal offers synchronous tributary options (not a basic unit)
     */
    public TributaryPluginPanel(boolean alwaysOn, boolean hasSynch)
    {
        this(NetworkRole.LOCAL_ONLY, alwaysOn, hasSynch);
    }

    /**
     * @param role where the card's lines are taken from: the chosen module itself (LOCAL_ONLY) or
     *        a half of the chosen protected pair
     */
    protected TributaryPluginPanel(NetworkRole role, boolean alwaysOn, boolean hasSynch)
    {
        this.lines = new ModelIdentifier(Keys.LINE_CONFIG, role);
        this.alwaysOn = alwaysOn;
        this.hasSynch = hasSynch;
        setName("TributaryPluginPanel");
        setLayout(new BorderLayout());
        add(panel, BorderLayout.CENTER);
    }

    public final ModelIdentifier[] getModelIdentifiers()
    {
        return new ModelIdentifier[] { lines };
    }

    /** The lines shown before keep their view; a new view is shown before its table gets rows. */
    public final void onStatusEvent(ViewRegistry registry)
    {
        LineConfig shown = config;
        config = (LineConfig) registry.findView(lines);
        if (config != shown)
        {
            view = new LineConfigView(new NamedContext("lines"), config, alwaysOn);
            view.onItemAdded(new ValueChangeListener2()
            {
                public void onValueChanged(ChangeEvent3 event)
                {
                    panel.onModelChanged(event);
                }
            });
            panel.setModel(view);
            view.refresh();
        }
        bind(registry);
    }

    /** Whether the terminal offers synchronous tributary options on this screen. */
    public final boolean hasSynch()
    {
        return hasSynch;
    }

    /** The lines shown, as the table and the card's choices show them. */
    public final LineConfigView getView()
    {
        return view;
    }

    public final void onModelChanged(ItemChangeListener model, ChangeEvent3 event)
    {
        if (model == config && view != null)
        {
            view.refresh();
            panel.onModelChanged(new ChangeEvent3(view, null));
        }
    }

    public final void setActive(boolean active)
    {
        super.setActive(active);
        panel.setEnabled(active);
    }

    public final void onReset()
    {
        if (config != null)
            config.refresh();
    }
}
