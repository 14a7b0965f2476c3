/*
 * Component listener that asks RefreshTarget to refresh its owner whenever the watched component
 * is shown or hidden. Moves and resizes fall to the empty handlers inherited from ComponentAdapter
 * and are ignored.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public final class VisibilityRefreshListener extends ComponentAdapter
{
    private final RefreshTarget owner;

    public VisibilityRefreshListener(final RefreshTarget owner)
    {
        this.owner = owner;
    }


    public final void componentHidden(final ComponentEvent event)
    {
        RefreshTarget.refresh(this.owner);
    }


    public final void componentShown(final ComponentEvent event)
    {
        RefreshTarget.refresh(this.owner);
    }
}
