/*
 * Exposes a view of a RouteTableModel, forwarding each query straight to the model, and lets a
 * caller attach or detach its ValueChangeListener2 through connect and disconnect.
 */
package unnamed;

import java.util.Set;

public final class NodeFacade {
    private final RouteTableModel target;
    private final ValueChangeListener2 config;

    static {
        // Creating and discarding a comparator makes loading this class also initialize
        // NodeOrderComparator.
        new NodeOrderComparator(null);
    }

    public NodeFacade(ValueChangeListener2 l, RouteTableModel m) {
        // Both collaborators pass through Checks.requireNonNull before they are stored.
        Checks.requireNonNull(m, l);
        target = m;
        config = l;
    }

    public final StatSource getType() {
        return (target.getLayout());
    }

    public final ConnectionType[] getChannels() {
        return (target.getColumns());
    }

    public final int indexOf(ConnectionType col) {
        return (target.indexOfColumn(col));
    }

    public final String getLabel() {
        return (target.getTitle2());
    }

    public final void connect() {
        // connect and disconnect both use the listener stored at construction, so they pair up on
        // one registration.
        target.onItemAdded(config);
    }

    public final void disconnect() {
        target.onItemRemoved(config);
    }

    public final ProtectionType[] getPortArray() {
        return target.getEntries();
    }

    public final Set getItems() {
        return target.getKeys();
    }

    public final boolean isReady() {
        return target.isEditable2();
    }

    public final long getTimestamp() {
        return target.getTimestamp();
    }

    public final int getCount() {
        return target.getCount();
    }

    public final String describe(ConnectionType ch, int role) {
        return target.formatColumn(ch, role);
    }

}
