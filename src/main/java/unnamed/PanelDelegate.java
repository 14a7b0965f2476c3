package unnamed;

/**
 * Keeps the models handed to a panel by its owner, merged into one registry that the panel
 * watches, and starts and stops the panel's watching.
 */
public final class PanelDelegate
{
    private final ConfigPanelBase panel;
    private final ViewRegistry views = new ViewRegistry();

    public PanelDelegate(ConfigPanelBase panel)
    {
        Checks.requireNonNull(panel);
        this.panel = panel;
    }

    /** Adds the views to those the panel watches. */
    public final void merge(ViewRegistry more)
    {
        views.merge(more);
        panel.bind(views);
    }

    public final void start()
    {
        panel.onStart();
    }

    public final void stop()
    {
        panel.onStop();
    }
}
