/*
 * Forwards only whole-contents change events to the model through
 * ChannelCapacityModel2.onListChanged. Additions and removals of intervals are ignored.
 */
package unnamed;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Forwards list content changes to its ChannelCapacityModel2.
 */
public final class ListContentsListener implements ListDataListener
{
    public final void intervalAdded(ListDataEvent e) {}

    public final void intervalRemoved(ListDataEvent e) {}

    public final void contentsChanged(ListDataEvent e) {
        ChannelCapacityModel2.onListChanged(outer, e);
    }
    private final ChannelCapacityModel2 outer;

    public ListContentsListener(ChannelCapacityModel2 outer) {
        this.outer = outer;
    }



}
