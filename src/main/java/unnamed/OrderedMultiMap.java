/*
 * Groups values under integer ranks, keeping ranks in ascending order and values within a rank in
 * insertion order without duplicates. add creates a rank's group the first time it is used. remove
 * deletes a value from every group and drops any group left empty. forEachEntry walks a snapshot,
 * so visitors may add or remove while it runs, and an exception thrown by a visitor is logged
 * before the walk moves on to the next value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public final class OrderedMultiMap {
    private final SortedMap entries = new TreeMap();

    public final void add(int key, Object value) {
        Integer rank = new Integer(key);
        List group = (List) entries.get(rank);
        if (group == null) {
            group = new ArrayList();
            entries.put(rank, group);
        }
        // The duplicate check is per rank only: add(1, x) followed by add(2, x) stores x twice,
        // and size then counts 2.
        if (group.contains(value)) {
            return;
        }
        group.add(value);
    }

    public final void add(Object item) {
        add(0, item);
    }

    public final void remove(Object item) {
        Iterator iter = entries.values().iterator();
        while (iter.hasNext()) {
            List bucket = (List) iter.next();
            // Dropping emptied groups keeps entries free of empty lists, so every rank key still
            // has at least one value.
            if (bucket.remove(item) && bucket.isEmpty()) {
                iter.remove();
            }
        }
    }

    // Visits copies of the groups, so the visitor may change this map meanwhile.
    public final void forEachEntry(ElementVisitor cb) {
        SortedMap snapshot = new TreeMap(entries);
        Iterator iter = snapshot.values().iterator();
        while (iter.hasNext()) {
            List copy = new ArrayList((Collection) iter.next());
            for (int i = 0; i < copy.size(); i++) {
                try {
                    cb.visit(copy.get(i));
                } catch (Exception ex) {
                    Log.record(ex);
                }
            }
        }
    }

    public final int size() {
        int total = 0;
        Iterator iter = entries.values().iterator();
        while (iter.hasNext()) {
            total += ((List) iter.next()).size();
        }
        return total;
    }

    public final String toString() {
        return getClass().getName() + ": " + entries.toString();
    }
}
