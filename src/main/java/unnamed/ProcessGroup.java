/*
 * Gathers the PerfRow items of several child groups into one list ordered by sortKey, and runs
 * start, stop, reset and readiness queries across every child. A CompositeOp built over the
 * children calls rebuild when it fires, and rebuild merges in any items not yet in the list. Item
 * listeners registered on the group are passed through to that CompositeOp. The started flag
 * records only the last start or stop call, seeded from the children's flags at construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProcessGroup implements ItemListener2 {
    public final String name;
    public final ChildGroup components[];
    public boolean started;
    private final List sorted = new ArrayList();
    /**
     * The callback refers to rebuild on this instance, so when the composite fires, the sorted
     * list is re-merged.
     */
    private final CompositeOp listeners = new CompositeOp(new Callback() {

        public final void run() {
            rebuild();
        }

    });

    public ProcessGroup(String name, ChildGroup components[], int i) {
        this.name = name;
        this.components = components;
        started = false;
        for (int j = 0; j < components.length; j++) {
            ChildGroup group = components[j];
            // The group counts as started if any child already has a flag set.
            started |= group.anyFlagSet();
            listeners.addChild(group);
        }

        rebuild();
    }

    private void rebuild() {
        for (int i = 0; i < components.length; i++) {
            ChildGroup group = components[i];
            // Items are only ever added here; an item already present (by equals) is skipped, and
            // items that leave a child stay in the sorted list.
            for (Iterator iterator = group.items.iterator(); iterator.hasNext(); ) {
                PerfRow task = (PerfRow) iterator.next();
                if (!sorted.contains(task))
                    insertSorted(task);
            }

        }

        listeners.addPlaceholder();
    }

    /**
     * Inserts after every item whose sortKey is less than or equal to the new one, so equal keys
     * keep their arrival order. For example, keys [1,3,3,5] plus a 3 gives index 3 and
     * [1,3,3,3,5].
     */
    private void insertSorted(PerfRow task) {
        int i = 0;
        PerfRow other;
        for (Iterator iterator = sorted.iterator(); iterator.hasNext() && (other = (PerfRow) iterator.next()).sortKey <= task.sortKey; )
            i++;

        sorted.add(i, task);
    }

    public final PerfRow[] getTasks() {
        // Returns a fresh array, so callers cannot change the internal list through it.
        return (PerfRow[]) sorted.toArray(new PerfRow[sorted.size()]);
    }

    public final void itemAdded(Callback listener) {
        listeners.itemAdded(listener);
    }

    public final void itemRemoved(Callback listener) {
        listeners.itemRemoved(listener);
    }

    public final void itemChanged(Callback listener) {
        listeners.itemChanged(listener);
    }

    public final boolean isActive() {
        return listeners.isActive();
    }

    public final void start() {
        for (int i = 0; i < components.length; i++)
            components[i].resumeAll();

        started = true;
    }

    public final void stop() {
        for (int i = 0; i < components.length; i++)
            components[i].pauseAll();

        started = false;
    }

    public final void reset() {
        for (int i = 0; i < components.length; i++)
            components[i].resetAll();

    }

    public final boolean isAllReady() {
        for (int i = 0; i < components.length; i++)
            if (!components[i].allDone())
                return false;

        // True when there are no components.
        return true;
    }

    /**
     * Stops at the first component whose processAll returns true; components after it are not
     * called in that pass.
     */
    public final boolean anyActive() {
        for (int i = 0; i < components.length; i++)
            if (components[i].processAll())
                return true;

        return false;
    }
}
