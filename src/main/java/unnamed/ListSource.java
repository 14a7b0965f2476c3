/*
 * Exposes a replaceable list as a timeline source running from index 0 to the list size, and
 * notifies registered hooks whenever the list is replaced. Hooks are added through itemAdded and
 * itemRemoved and dropped through itemChanged, and the source counts as active while any hook is
 * present.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListSource 
    implements TimelineSource {
    // Core fields
    private final ServiceBundle owner;
    private List items;
    private final OrderedMultiMap hooks;

    // Constructor
    public ListSource(ServiceBundle bundle) {
        this.hooks = new OrderedMultiMap();
        this.items = new ArrayList();
        this.owner = bundle;
    }

    // Core functionality
    public final Object getItem(int index) {
        // Uses List.get, so an index outside 0 to size minus 1 throws IndexOutOfBoundsException.
        return this.items.get(index);
    }

    public final int getEnd() {
        return this.items.size();
    }

    public final int getStart() {
        return 0;
    }

    /**
     * Because the start is always 0, the range equals the end; for example, three items give start
     * 0, end 3 and range 3.
     */
    public final int getRange() {
        return this.getEnd();
    }

    public final ChannelPort getOwnerHeader() {
        return this.owner.handler;
    }

    public final void setItems(List items, int offset) {
        // The list is stored as given, without a copy, and then every registered hook is passed to
        // an ObjectActionHandler.
        this.items = items;
        this.hooks.forEachEntry(new ObjectActionHandler());
    }

    // Hook management
    public final void itemAdded(Callback hook) {
        this.hooks.add(hook);
    }

    public final void itemRemoved(Callback hook) {
        // Unlike itemAdded, this stores the hook in slot 1 of the multimap.
        this.hooks.add(1, hook);
    }

    public final void itemChanged(Callback hook) {
        this.hooks.remove(hook);
    }

    public final boolean isActive() {
        return this.hooks.size() != 0;
    }
}
