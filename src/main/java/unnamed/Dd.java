/*
 * Presents an ItemStore as an indexed list whose elements are read and written through a single
 * accessor taken from a SelectionSpec. Both constructors take the accessor and a readiness flag
 * from the spec. The first builds a new store from the spec's sort spec and a value provider, and
 * the second shares a store it is given. Size, capacity, state, start and listener calls all pass
 * straight to the store, so several wrappers over one shared store see the same rows.
 */
package unnamed;

public class Dd implements IndexedStore, ConnectionHandler {

    public final ItemStore items;
    private final NamedItem2 accessor;
    private boolean descending;
    /**
     * True when assertions are off for this class; the spec checks in both constructors run only
     * with assertions enabled.
     */
    public static final boolean assertionsDisabled = !(Dd.classCache == null ? (Dd.classCache = loadClass("unnamed.Dd")) : Dd.classCache).desiredAssertionStatus();
    public static Class classCache;

    public Dd(SelectionSpec spec, ValueProvider source) {
        // With assertions on, the spec's default value must have number 0.
        if (!assertionsDisabled && spec.createDefault().getNumber() != 0) {
            throw new AssertionError();
        }
        // Fixed at construction; isReady returns its negation.
        descending = spec.getDescending().isOutbound();
        items = new ItemStore(spec.toSortSpec(), source);
        accessor = spec.operand;
    }

    public Dd(SelectionSpec spec, ItemStore items) {
        if (!assertionsDisabled && spec.createDefault().getNumber() != 0) {
            throw new AssertionError();
        }
        descending = spec.getDescending().isOutbound();
        this.items = items;
        accessor = spec.operand;
    }

    public final Object getItem(int idx) {
        // Only the upper bound is checked here; other index checks are left to the store.
        if (idx >= items.count) {
            throw new IndexOutOfBoundsException();
        }
        return items.get(idx, accessor);
    }

    public final boolean trySet(int idx, Object obj) {
        return items.trySet(idx, accessor, obj);
    }

    public final void add(Object obj) throws ValidationException {
        // The store grows by one first, so that the new last index, count - 1, exists when obj is
        // written there.
        items.grow();
        items.trySet(items.count - 1, accessor, obj);
    }

    public final void removeAt(int idx) {
        items.removeAt(idx);
    }

    public final int getSize() {
        return items.count;
    }

    public final int getCapacity() {
       return items.getCapacity();
    }

    public String toString() {
        return new StringBuffer().append(getClass().getName()).append(": ").append(items).toString();
    }

    public final DeferredValueController getTarget() {
        return items.getTarget();
    }

    public final boolean isVisible() {
        return items.isVisible();
    }

    public final boolean isReady() {
        return !(descending);
    }

    public final boolean isActive() {
        return items.isActive();
    }

    /** True once the rows have been read. */
    public final boolean isEnabled() {
        return items.isEnabled();
    }

    public final boolean isModified() {
        return items.modified;
    }

    public final void setListener(TaskRunner2 listener) {
        items.setListener(listener);
    }

    public final void start() {
        items.start();
    }


    /**
     * itemAdded and itemRemoved register and unregister store listeners, while itemChanged adds a
     * watcher instead.
     */
    public final void itemAdded(Callback callback) {
        items.addListener(callback);
    }

    public final void itemRemoved(Callback callback) {
        items.removeListener(callback);
    }

    public final void itemChanged(Callback callback) {
        items.addWatcher(callback);
    }

    public final void setHandler(Callback callback) {
        items.setHandler(callback);
    }

    public static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
        }
    }
}
