package unnamed;

/**
 * A value that never changes. It is defined unless it holds null; since it never changes, its
 * listeners are kept only to answer {@link #isActive()} and are never called.
 */
public final class ConstantValue implements Expression {

    private final Object value;
    private final OrderedMultiMap listeners = new OrderedMultiMap();

    public ConstantValue(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        return value;
    }

    /** A constant takes no other value. */
    public final boolean accepts(Object newValue) {
        return false;
    }

    public final boolean isEnabled() {
        return value != null;
    }

    public final boolean isVisible() {
        return false;
    }

    public final void itemAdded(Callback callback) {
        listeners.add(0, callback);
    }

    public final void itemRemoved(Callback callback) {
        listeners.add(1, callback);
    }

    public final void itemChanged(Callback callback) {
        listeners.remove(callback);
    }

    public final boolean isActive() {
        return listeners.size() > 0;
    }

    public final String toString() {
        return String.valueOf(value);
    }
}
