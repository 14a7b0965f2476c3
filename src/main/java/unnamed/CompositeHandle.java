/*
 * Joins two settings into one handle: a mapped value, read through a CapacityMapper from the
 * pair's read channel, and an observed value from the pair's write channel. Both come from models
 * cached in a TableRegistry, and create is the only way to build a handle. A ChangeNotifier
 * watches both parts, and its callback re-notifies the listeners registered on this handle.
 * getValue and setValue act on the mapped part; the two number accessors act on the observed part.
 */
package unnamed;

public final class CompositeHandle implements SizedSetting {

    private final MappedValue first;
    private final ObservedValue2 second;
    private final ChangeNotifier listeners;

    private CompositeHandle(MappedValue firstValue, ObservedValue2 second) {
        this.first = firstValue;
        this.second = second;
        // Both parts are passed to the notifier as sources, and the callback passed with them
        // fires this handle's own listeners through listenersOf.
        this.listeners = new ChangeNotifier(new ValueFilter[] {
                this.first, this.second
        }, new Callback() {
            public final void run() {
                CompositeHandle.listenersOf(CompositeHandle.this).notifyListeners();
            }
        });
    }

    public final void itemAdded(Callback callback) {
        listeners.addListener(callback);
    }

    public final void itemRemoved(Callback callback) {
        listeners.removeListener(callback);
    }

    public final void itemChanged(Callback callback) {
        listeners.itemChanged(callback);
    }

    public final boolean isActive() {
        return listeners.isActive();
    }

    /**
     * Enabled only when both parts are enabled, while isVisible below needs just one of them to be
     * visible.
     */
    public final boolean isEnabled() {
        boolean flag = true;
        if (!first.isEnabled() || !second.isEnabled()) {
            flag = false;
        }
        return flag;
    }

    public final boolean isVisible() {
        boolean flag = false;
        if (first.isVisible() || second.isVisible()) {
            flag = true;
        }
        return flag;
    }

    public final Object getValue() {
        return first.getValue();
    }

    /**
     * Both number getters read the observed write-side part: getFirst returns its initial value
     * and getSecond its current value, each cast to ExactNumber.
     */
    public final ExactNumber getFirst() {
        return (ExactNumber) second.getInitialValue();
    }

    public final ExactNumber getSecond() {
        return (ExactNumber) second.getValue();
    }

    public final void setValue(Object obj) {
        first.accepts(obj);
    }

    public final void setFirst(ExactNumber value) {
        // The value goes to accepts and then submit is called on the same part; setValue, by
        // contrast, only calls accepts on the mapped part.
        second.accepts(value);
        second.submit();
    }

    /**
     * The read channel's model is wrapped with a CapacityMapper over the pair's options; the write
     * channel's model must be an ObservedValue2, or the cast fails.
     */
    public static SizedSetting create(ChannelPair2 pair, TableRegistry registry) {
        ValueFilter filter = registry.getCachedModel(pair.readChannel());
        ObservedValue2 observed = (ObservedValue2) registry.getCachedModel(pair.writeChannel());
        return new CompositeHandle(new MappedValue(filter, new CapacityMapper(pair.options)), observed);
    }

    public static ChangeNotifier listenersOf(CompositeHandle handle) {
        return handle.listeners;
    }
}
