package unnamed;

import java.awt.Component;

/**
 * Displays a TributaryPanel for the current line view's port.
 * <p>
 * A view which displays the channel assignments on the line, built from two data
 * sources. The view is based on the ViewLifecycleAdapter and listens to both sources.
 */
public final class LinePanelView extends ViewLifecycleAdapter
  implements TitledComponent
{
    /** badge which supplies the title of this view */
    private Badge badge;

    /** tributary and lines panel, where the lines and channels are displayed */
    private TributaryPanel panel;

    /**
     * Constructor for a configured LinePanelView object, which binds and listens to both
     * data sources and hands them to the panel.
     *
     * @param root which points to the entire object model.
     * @param ntm first data source.
     * @param line second data source.
     * @param badge which supplies the title.
     */
    public LinePanelView(Described root, TributarySource ntm, TributarySource line, Badge badge)
    {
        super(root);

        this.badge = badge;

        // Created before the sources are registered; onSourceChanged forwards to it without a null
        // check.
        panel = new TributaryPanel();

        // Both sources are bound and listened to, ntm first in each case.
        addBinder(ntm);
        addBinder(line);

        addChangeListener(ntm);
        addChangeListener(line);

        // The panel takes line first and ntm second, the reverse of the constructor's order.
        panel.setSources(line, ntm);

    }

    /**
     * Returns the title associated with this panel, taken from the badge.
     *
     * @return title as a string.
     */
    public final String getTitle()
    {
        // Read from the badge on every call, so a changed badge title shows without rebuilding the
        // view.
        return badge.getLabel();
    }

    /**
     * Returns the tributary and lines panel.
     *
     * @return component.
     */
    public final Component getComponent()
    {
        return panel;
    }

    /**
     * Forwards a change of the sources to the panel.
     *
     * @param event which describes the change.
     */
    public final void onSourceChanged(ChangeEvent3 event)
    {
        // delegate to the panel for now
        panel.onSourceChanged(event);
    }

}
