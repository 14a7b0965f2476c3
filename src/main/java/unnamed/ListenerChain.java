/*
 * Collects callbacks in an ordered multimap and fans one upstream registration out to all of them.
 * While it holds at least one callback, it keeps its own queueCallback registered with every
 * attached ItemListener2. It registers when the queue goes from empty to non-empty and deregisters
 * on the reverse, using itemRemoved to register and itemChanged to remove. This mirrors how the
 * class itself treats those two calls. When an upstream fires queueCallback, addDefault walks the
 * queue with an ObjectActionHandler.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ListenerChain implements ItemListener2 {

    private OrderedMultiMap queue;
    private final Callback queueCallback;
    private List ops;

    public ListenerChain() {
        this.queue = new OrderedMultiMap();
        this.ops = new ArrayList();
        this.queueCallback = new Callback() {
            public final void run() {
                addDefault();
            }
        };
    }

    public final void itemAdded(Callback callback) {
        add(0, callback);
    }

    /**
     * isActive is checked before the insert, so upstream registration happens once, for the first
     * queued callback only.
     */
    private void add(int index, Callback callback) {
        if (!isActive()) {
            notifyAttached();
        }
        queue.add(index, callback);
    }

    public final void itemRemoved(Callback callback) {
        add(1, callback);
    }

    private void notifyAttached() {
        Iterator it = ops.iterator();
        while (it.hasNext()) {
            ItemListener2 op = (ItemListener2) it.next();
            op.itemRemoved(queueCallback);
        }
    }

    public final void itemChanged(Callback callback) {
        // Removes first, so upstream deregistration happens only when this removal emptied the
        // queue.
        queue.remove(callback);
        if (!isActive()) {
            notifyDetached();
        }
    }

    private void notifyDetached() {
        Iterator it = ops.iterator();
        while (it.hasNext()) {
            ItemListener2 op = (ItemListener2) it.next();
            op.itemChanged(queueCallback);
        }
    }

    public final boolean isActive() {
        return queue.size() != 0;
    }

    /**
     * A listener attached while callbacks are queued is registered at once; otherwise
     * notifyAttached registers it later.
     */
    public final void attach(ItemListener2 op) {
        if (isActive()) {
            op.itemRemoved(queueCallback);
        }
        ops.add(op);
    }

    /** Same as {@link #attach(ItemListener2)}. */
    public final void add(ItemListener2 op) {
        attach(op);
    }

    public final void addDefault() {
        queue.forEachEntry(new ObjectActionHandler());
    }

}
