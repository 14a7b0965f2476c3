/*
 * Keeps Connection objects in insertion order, plus an index from port number to the connections
 * that touch that port at either end. addItem and removeItem keep the list and the index in step.
 * update moves a connection to a new port by removing it, changing the port, then adding it back.
 * A connection counts as valid when hasBothPoles is true, and the query and clean-up methods sort
 * on that test.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ItemIndex {
    private List items = new ArrayList();
    /**
     * Integer port to the list of connections with that port as fromPort or toPort. A connection
     * whose two ports are equal appears twice in that list. A key's list is removed once it
     * empties.
     */
    private Map itemsByKey = new HashMap();

    public final void clear() {
        items.clear();
        itemsByKey.clear();
    }

    public final Iterator iterator3() {
        // Iterates over a copy, so callers may add or remove items while iterating.
        return new ArrayList(items).iterator();
    }

    public final List getValidItems() {
        List list = new ArrayList(items);
        for (final Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            final Connection connection = (Connection) iterator.next();
            // Works on a copy, so items that lack a pole stay in this index.
            if (!connection.hasBothPoles()) iterator.remove();
        }
        return list;
    }

    public final void addItem(final Connection connection) {
        items.add(connection);
        indexItem(connection.fromPort, connection);
        indexItem(connection.toPort, connection);
    }

    private void indexItem(final int port, final Connection connection) {
        final Integer key = new Integer(port);
        Collection itemsWithPort = (Collection) itemsByKey.get(key);
        if (itemsWithPort == null) {
            itemsWithPort = new ArrayList();
            itemsByKey.put(key, itemsWithPort);
        }
        itemsWithPort.add(connection);
    }

    private void unindexItem(final int port, final Connection connection) {
        final Integer key = new Integer(port);
        final Collection itemsWithPort = (Collection) itemsByKey.get(key);
        if (itemsWithPort != null) {
            // Removes one occurrence, so a connection listed twice under equal ports loses both
            // entries only because it is unindexed once per end.
            itemsWithPort.remove(connection);
            // Dropping the empty list makes a later get return null, so getItemsByKey falls back
            // to a new empty list.
            if (itemsWithPort.isEmpty()) itemsByKey.remove(key);
        }
    }

    public final boolean removeItem(final Connection connection) {
        unindexItem(connection);
        return items.remove(connection);
    }

    private void unindexItem(final Connection connection) {
        unindexItem(connection.fromPort, connection);
        unindexItem(connection.toPort, connection);
    }

    public final boolean containsItem(Connection connection) {
        // Looking only at fromPort is enough, because addItem indexes every connection under its
        // fromPort.
        Collection itemsWithId = (Collection) itemsByKey.get(new Integer(connection.fromPort));
        if (itemsWithId != null && itemsWithId.contains(connection))
            return true;
        return false;
    }

    public final boolean hasInvalidItem() {
       for (Iterator it = items.iterator(); it.hasNext();) {
          Connection obj = (Connection) it.next();
          if (!obj.hasBothPoles())
             return true;
       }
       return false;
    }

    public final void removeInvalid() {
        for (final Iterator iterator = this.items.iterator(); iterator.hasNext(); ) {
            final Connection connection = (Connection) iterator.next();
            if (!connection.hasBothPoles()) {
                unindexItem(connection);
                // Removes through the iterator, so the loop can continue over the list. The index
                // lists are separate collections, so unindexing does not disturb it.
                iterator.remove();
            }

        }
    }

    public final Collection getItemsByKey(int key) {
        Collection itemsWithKey = (Collection) itemsByKey.get(new Integer(key));
        // An unknown port gets a new empty list. A known port returns the index's own list, so
        // changes by the caller alter the index.
        if(itemsWithKey == null)
            return new ArrayList();
        return itemsWithKey;
    }

    public final void update(Connection oldConnection, Circuit newNeuron, int newPosition) {
        // The connection must be unindexed under its old ports before setPort changes them.
        // Otherwise the old keys would keep stale entries.
        removeItem(oldConnection);
        oldConnection.setPort(newNeuron, newPosition);
        addItem(oldConnection);
    }
}
