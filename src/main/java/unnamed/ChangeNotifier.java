package unnamed;

/**
 * Listener list owned by a model, optionally holding the model's current value.
 * <p>
 * Follows the {@link ItemListener2} convention: {@code itemAdded} registers a callback in the
 * first group, {@code itemRemoved} in the second group, {@code itemChanged} drops it. Callbacks
 * are told of every change in group order, then in registration order. While at least one
 * callback is registered the notifier is active and watches its sources: the source callback
 * runs once on activation and again on every change of a source; the sources are released when
 * the last callback is dropped.
 */
public final class ChangeNotifier implements ValueFilter {

    /** Registered callbacks, ranked by group. */
    private final OrderedMultiMap listeners = new OrderedMultiMap();

    /** Models watched while active. */
    private ItemListener2[] sources = new ItemListener2[0];

    /** Run when a watched source changes. */
    private Callback onSourceChange;

    /** Whether this notifier is registered on its sources. */
    private boolean watching;

    /** Current value, or null while undefined. */
    private Object value;

    public ChangeNotifier() {
    }

    public ChangeNotifier(ItemListener2 source, Callback onSourceChange) {
        setSources(new ItemListener2[] {source}, onSourceChange);
    }

    public ChangeNotifier(ItemListener2[] sources, Callback onSourceChange) {
        setSources(sources, onSourceChange);
    }

    /**
     * Replaces the watched sources and the callback run on their changes.
     */
    public final void setSources(ItemListener2[] sources, Callback onSourceChange) {
        unwatch();
        this.sources = sources == null ? new ItemListener2[0] : sources;
        this.onSourceChange = onSourceChange;
        if (isActive()) {
            watch();
            sourceChanged();
        }
    }

    public final void bind(ItemListener2[] sources, Callback onSourceChange) {
        setSources(sources, onSourceChange);
    }

    public final void bind(ItemListener2 source, Callback onSourceChange) {
        setSources(new ItemListener2[] {source}, onSourceChange);
    }

    public final void watch(ItemListener2[] sources, Callback onSourceChange) {
        setSources(sources, onSourceChange);
    }

    private final Callback relay = new Callback() {
        public final void run() {
            sourceChanged();
        }
    };

    private void sourceChanged() {
        if (onSourceChange != null) {
            onSourceChange.run();
        }
    }

    private void watch() {
        if (!watching) {
            watching = true;
            for (int i = 0; i < sources.length; i++) {
                sources[i].itemRemoved(relay);
            }
        }
    }

    private void unwatch() {
        if (watching) {
            watching = false;
            for (int i = 0; i < sources.length; i++) {
                sources[i].itemChanged(relay);
            }
        }
    }

    private void register(int group, Callback callback) {
        boolean wasActive = isActive();
        listeners.add(group, callback);
        if (!wasActive && isActive()) {
            watch();
            sourceChanged();
        }
    }

    /** Registers a callback in the first group. */
    public final void itemAdded(Callback callback) {
        register(0, callback);
    }

    /** Registers a callback in the second group, told after the first group. */
    public final void itemRemoved(Callback callback) {
        register(1, callback);
    }

    /** Drops a callback; it is told nothing more. */
    public final void itemChanged(Callback callback) {
        listeners.remove(callback);
        if (!isActive()) {
            unwatch();
        }
    }

    public final void addListener(Callback callback) {
        itemAdded(callback);
    }

    public final void removeListener(Callback callback) {
        itemRemoved(callback);
    }

    public final void addChangeListener(Callback callback) {
        itemChanged(callback);
    }

    public final void addCallback(Callback callback) {
        itemAdded(callback);
    }

    public final void removeCallback(Callback callback) {
        itemRemoved(callback);
    }

    public final void updateCallback(Callback callback) {
        itemChanged(callback);
    }

    public final void updateListener(Callback callback) {
        itemChanged(callback);
    }

    public final void replaceListener(Callback callback) {
        itemChanged(callback);
    }

    public final void addWatcher(Callback callback) {
        itemChanged(callback);
    }

    /** True while at least one callback is registered. */
    public final boolean isActive() {
        return listeners.size() > 0;
    }

    /** Tells every registered callback of a change. */
    public final void notifyListeners() {
        listeners.forEachEntry(new ObjectActionHandler());
    }

    public final void fire() {
        notifyListeners();
    }

    public final void fireChanged() {
        notifyListeners();
    }

    /** Tells the callbacks again, whether or not the value changed. */
    public final void restart() {
        notifyListeners();
    }

    /**
     * Stores a value; callbacks are told only when it differs from the current one.
     *
     * @return true if the value changed
     */
    public final boolean update(Object newValue) {
        if (value == null ? newValue == null : value.equals(newValue)) {
            return false;
        }
        value = newValue;
        notifyListeners();
        return true;
    }

    public final void setValue(Object newValue) {
        update(newValue);
    }

    /** Makes the value undefined, telling the callbacks if it was defined. */
    public final void clear() {
        update(null);
    }

    public final void clearValue() {
        clear();
    }

    public final void reset() {
        clear();
    }

    public final void stop() {
        clear();
    }

    public final Object getValue() {
        return value;
    }

    public final Object currentValue() {
        return value;
    }

    /** True while the value is defined. */
    public final boolean isEnabled() {
        return value != null;
    }

    public final boolean isReady() {
        return value != null;
    }

    /** Takes the value as the new current one. */
    public final boolean accepts(Object newValue) {
        return update(newValue);
    }

    /** True while the value is defined. */
    public final boolean isVisible() {
        return value != null;
    }
}
