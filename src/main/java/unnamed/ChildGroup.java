/*
 * A named group that maps PerfRow keys to ValueFilter values and optional ColoredItem tags,
 * keeping the keys in insertion order in items. Every non-null value, and the enabling value given
 * at construction, is registered with one CompositeOp. That composite also takes the add, remove
 * and change listener registrations, so listeners hear from all of them through one object. Values
 * that are ObservedValue instances are also kept in workers, which the bulk enable, disable, reset
 * and status methods walk in insertion order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ChildGroup implements ItemListener2 {
    public final String name;
    public final List items = new ArrayList();

    private final Map children = new HashMap();
    private final Map tags = new HashMap();
    private final List workers = new ArrayList();
    public final ItemListener2 parent;
    private final ValueFilter enabledValue;
    /**
     * The callback handed to the composite calls back into that same composite's addPlaceholder.
     * It goes through ChildGroup.this because it runs only after the field has been assigned.
     */
    private final CompositeOp notifier = new CompositeOp(new Callback() {
        public final void run() {
            ChildGroup.this.notifier.addPlaceholder();
        }
    });

    public ChildGroup(final String name, final ItemListener2 parent) {
        // With a constant TRUE as the enabling value, isEnabled gives true whatever the
        // composite's state.
        this(name, parent, new ConstantValue(Boolean.TRUE));
    }

    public ChildGroup(final String name, final ItemListener2 parent, final ValueFilter enabledValue) {
        this.parent = parent;
        this.name = name;
        // The enabling value joins the composite before any child does, and clear never removes
        // it.
        notifier.addChild(enabledValue);
        this.enabledValue = enabledValue;
    }

    /**
     * Falls back to true unless the composite is active and the enabling value is itself enabled;
     * only then is its value used, which must be a Boolean or the cast fails.
     */
    public final boolean isEnabled() {
        if (notifier.isActive()) {
            if (enabledValue.isEnabled()) {
                return ((Boolean) enabledValue.getValue()).booleanValue();
            } else
                return true;
        } else
            return true;
    }

    public final ValueFilter getChild(final PerfRow key) {
        return (ValueFilter) children.get(key);
    }

    public final ColoredItem getTag(final PerfRow key) {
        return (ColoredItem) tags.get(key);
    }

    public final void setChild(final PerfRow key, final ValueFilter value) {
        putChild(key, value, null);
    }

    /**
     * A repeated key is appended to items again while both maps overwrite its entry. A null value
     * is stored under the key but is not registered with the composite.
     */
    public final void putChild(final PerfRow key, final ValueFilter value, final ColoredItem tag) {
        items.add(key);
        children.put(key, value);
        tags.put(key, tag);
        if (value instanceof ObservedValue)
            workers.add(value);
        if (value != null) {
            notifier.addChild(value);
            notifier.addPlaceholder();
        }
    }

    public final void itemAdded(final Callback cb) {
        notifier.itemAdded(cb);
    }

    public final void itemRemoved(final Callback cb) {
        notifier.itemRemoved(cb);
    }

    public final void itemChanged(final Callback cb) {
        notifier.itemChanged(cb);
    }

    public final boolean isActive() {
        return notifier.isActive();
    }

    public final void resumeAll() {
        for (final Iterator i = workers.iterator(); i.hasNext();) {
            final ObservedValue worker = (ObservedValue) i.next();
            worker.enable();
        }
    }

    public final void pauseAll() {
        for (final Iterator i = workers.iterator(); i.hasNext();) {
            final ObservedValue worker = (ObservedValue) i.next();
            worker.disable();
        }
    }

    public final void resetAll() {
        for (final Iterator i = workers.iterator(); i.hasNext();) {
            final ObservedValue worker = (ObservedValue) i.next();
            worker.reset();
        }
    }

    /**
     * Calls itemAdded with a no-op callback, queries hasValue, then calls itemChanged in the
     * finally block so the pair stays matched even on the early return. Returns true at the first
     * worker that has a value, so later workers are not visited; returns false when there are no
     * workers.
     */
    public final boolean processAll() {
        final NoOpCallback callback = new NoOpCallback();
        ObservedValue worker;
        for (final Iterator i = workers.iterator(); i.hasNext();) {
            worker = (ObservedValue) i.next();
            worker.itemAdded(callback);
            try {
                if (worker.hasValue())
                    return true;
            } finally {
                worker.itemChanged(callback);
            }
        }
        return false;
    }

    /**
     * True when there are no workers, and false as soon as any worker's upToDate flag is false.
     */
    public final boolean allDone() {
        for (final Iterator i = workers.iterator(); i.hasNext();) {
            final ObservedValue worker = (ObservedValue) i.next();
            if (!worker.upToDate)
                return false;
        }
        return true;
    }

    /**
     * Each stored value is removed from the composite before the map is emptied; the enabling
     * value stays registered.
     */
    public final void clear() {
        workers.clear();
        tags.clear();
        items.clear();
        for (final Iterator i = children.values().iterator(); i.hasNext();) {
            final ValueFilter child = (ValueFilter) i.next();
            notifier.removeChild(child);
        }
        children.clear();
    }

    public final void fireChanged() {
        notifier.addPlaceholder();
    }

    /**
     * True if at least one worker's active flag is set; false for an empty group.
     */
    public final boolean anyFlagSet() {
        for (final Iterator i = workers.iterator(); i.hasNext();) {
            final ObservedValue worker = (ObservedValue) i.next();
            if (worker.active)
                return true;
        }
        return false;
    }
}
