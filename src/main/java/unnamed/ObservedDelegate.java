package unnamed;

/**
 * The listener side of an ObservedValue2: it keeps the callbacks registered on the value (in the
 * ChangeNotifier groups), shows its device task while any callback is registered, and on fire
 * tells the callbacks and then the handler of a change.
 */
public final class ObservedDelegate {

    /** The task that reads the value from the terminal; the tracker's target. */
    public final DeferredValueController reset_;

    /** Told after the callbacks of each change (the tracker re-checks the value's visibility). */
    public Callback handler;

    private final ChangeNotifier listeners = new ChangeNotifier();

    public ObservedDelegate(DeferredValueController task) {
        Checks.requireNonNull(task);
        this.reset_ = task;
    }

    /** Registers a callback in the first group. */
    public final void addItem(Callback callback) {
        boolean wasActive = isActive();
        listeners.itemAdded(callback);
        activeChanged(wasActive);
    }

    /** Registers a callback in the second group. */
    public final void changeItem(Callback callback) {
        boolean wasActive = isActive();
        listeners.itemRemoved(callback);
        activeChanged(wasActive);
    }

    /** Drops a callback. */
    public final void removeItem(Callback callback) {
        boolean wasActive = isActive();
        listeners.itemChanged(callback);
        activeChanged(wasActive);
    }

    /** The task is shown while the value is watched, and hidden when the last callback leaves. */
    private void activeChanged(boolean wasActive) {
        if (wasActive != isActive()) {
            reset_.setShown(isActive());
        }
    }

    public final boolean isActive() {
        return listeners.isActive();
    }

    /** Tells the callbacks, then the handler, of a change. */
    public final void fire() {
        listeners.notifyListeners();
        if (handler != null) {
            handler.run();
        }
    }

    public String toString() {
        return (isActive() ? "active " : "idle ") + reset_.getClass().getName();
    }
}
