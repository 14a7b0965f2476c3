/*
 * Holds values by level and key, each in a ChangeTracker that keeps a committed value alongside a
 * pending one. Levels and cells are created on first access, so any read or write at level n grows
 * the store to n+1 levels. popLevel shifts committed values one level down, bindAll hands cells
 * with pending changes to a runner together with a callback, and resetAll and anyChanged act on
 * every cell.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ScopedValueStore {

    /**
     * The list index is the level; each map holds that level's cells by key.
     */
    private final List levels = new ArrayList();
    private final Callback owner;

    public ScopedValueStore(final Callback owner) {
        this.owner = owner;
    }

    public final int depth() {
        return this.levels.size();
    }

    /**
     * With three levels, popLevel(0) copies level 1's committed values into level 0 and level 2's
     * into level 1, then sets every level-2 cell to EMPTY; going from the bottom up reads each
     * level before it is overwritten. Keys only in the lower level keep their values, missing ones
     * are created there, and an empty store throws IndexOutOfBoundsException.
     */
    public final void popLevel(final int from) {
        // Each level from the given one takes the committed values of the level above; the top level is emptied.
        for (int level = from; level < this.levels.size() - 1; level++) {
            final Map next = (Map) this.levels.get(level + 1);
            for (final Object key : next.keySet()) {
                final ChangeTracker child = this.cellAt(level, key);
                final ChangeTracker parent = (ChangeTracker) next.get(key);
                child.setCommittedValue(parent.committedValue);
            }
        }
        final Map top = (Map) this.levels.get(this.levels.size() - 1);
        for (final Iterator it = top.values().iterator(); it.hasNext();) {
            ((ChangeTracker) it.next()).setCommittedValue(EmptyValueHolder.EMPTY);
        }
    }

    /**
     * Reading creates the cell, and any missing levels, when absent.
     */
    public final Object getValue(final int level, final Object key) {
        return this.cellAt(level, key).committedValue;
    }

    private ChangeTracker cellAt(final int level, final Object key) {
        while (this.levels.size() <= level) {
            this.levels.add(new HashMap());
        }
        final Map scope = (Map) this.levels.get(level);
        if (!scope.containsKey(key)) {
            scope.put(key, new ChangeTracker(this.owner));
        }
        return (ChangeTracker) scope.get(key);
    }

    /**
     * Returns whatever the cell's setCommittedValue reports.
     */
    public final boolean setIfAbsent(final int level, final Object key, final Object value) {
        return this.cellAt(level, key).setCommittedValue(value);
    }

    public final void setCellValue(final int level, final Object key, final Object value) {
        this.cellAt(level, key).setPendingValue(value);
    }

    /**
     * The runner gets each changed cell's binding and committed value, and the callback later sets
     * that cell's pending value back to its committed value; src must supply a level for every
     * level in this store.
     */
    public final void bindAll(final TaskRunner2 runner, final BindingLevels src) {
        for (int level = 0; level < this.depth(); level++) {
            final Binding2[] bindings = src.levelAt(level).getBindings();
            for (int i = 0; i < bindings.length; i++) {
                final ChangeTracker cell = this.cellAt(level, bindings[i].getKey());
                if (!cell.hasPendingChange()) {
                    ;
                } else {
                    runner.schedule(bindings[i], cell.committedValue, new Callback() {
                        private final ChangeTracker tracker = cell;

                        public final void run() {
                            this.tracker.setPendingValue(this.tracker.committedValue);
                        }
                    });
                }
            }
        }
    }

    public final void resetAll() {
        for (final Iterator scIt = this.levels.iterator(); scIt.hasNext();) {
            final Map scope = (Map) scIt.next();
            for (final Iterator tIt = scope.values().iterator(); tIt.hasNext();) {
                ((ChangeTracker) tIt.next()).reset();
            }
        }
    }

    public final boolean anyChanged() {
        for (final Iterator scIt = this.levels.iterator(); scIt.hasNext();) {
            final Map scope = (Map) scIt.next();
            for (final Iterator sIt = scope.values().iterator(); sIt.hasNext();) {
                final ChangeTracker cell = (ChangeTracker) sIt.next();
                if (cell.hasPendingChange()) {
                    return true;
                }
            }
        }
        return false;
    }
}
