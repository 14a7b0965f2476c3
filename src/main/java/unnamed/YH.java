/*
 * Tracks a timer-controlled value through two states. displayedState is pushed in by StateHandler,
 * which is registered with the Trackable in the constructor. pendingState is built locally, and
 * the committed flag selects which of the two is current. The TimerView callbacks call setValue or
 * applyPending, which build a pending state through a TimeoutDialog, notify state listeners if the
 * current state changed, redraw and then notify change listeners. refreshAll redraws the view from
 * the current, pending and displayed states in turn.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class YH implements StateHolder {

    private final Set changeListeners = new HashSet();
    private final Set stateListeners = new HashSet();
    private final FieldKind key;
    private final StateHandler updateHandler = new StateHandler(this, null);
    /**
     * While true, getCurrentState, isValid and notifyIfChanged use pendingState instead of
     * displayedState.
     */
    public boolean committed = false;
    public final TimerView view;
    public ControlTimerState pendingState = ControlTimerState.INVALID;
    public ControlTimerState displayedState = ControlTimerState.INVALID;
    /**
     * Last current state reported to state listeners. It is compared with isEquivalentTo, so an
     * equivalent state does not fire again.
     */
    private ControlTimerState lastNotified = ControlTimerState.INVALID;
    /**
     * Sentinel compared by reference in setValue. Passing this exact object clears the pending
     * state without opening a dialog.
     */
    private final Object emptyValue;

    public YH(Trackable trackable, FieldKind key, Object[] values, Object emptyValue) {
        Checks.requireNonNull(trackable, key, values, emptyValue);
        this.key = key;
        this.emptyValue = emptyValue;
        view = new TimerView(values, this.emptyValue);
        view.addPrimaryListener(new ValueCallback(this));
        view.addSecondaryListener(new ApplyCallback(this));
        trackable.register(updateHandler, this.key);
        // The first redraw works from the INVALID starting states.
        refreshAll();
    }

    /**
     * Convenience factory with ON_LABEL as the single value and OFF_LABEL as the empty value.
     */
    public static YH create(Trackable trackable, FieldKind key) {
        return new YH(trackable, key, new Object[] { ControlTimerState.ON_LABEL }, ControlTimerState.OFF_LABEL);
    }

    public final void resetPending() {
        committed = false;
        refreshAll();
    }

    /**
     * Makes the pending state the displayed one and clears committed. Unlike the other mutators,
     * it neither redraws nor fires listeners; it only hides the user time.
     */
    public final synchronized void commit() {
        displayedState = pendingState;
        committed = false;
        view.hideUserTime();
    }

    /**
     * Null listeners are ignored, and the HashSet drops duplicates, so each listener runs once per
     * fire.
     */
    public final void addChangeListener(ResultSink listener) {
        if (listener == null) {
            return;
        }
        changeListeners.add(listener);
    }

    public final void fireChanged() {
        ResultSink listener;
        for (Iterator iterator = changeListeners.iterator(); iterator.hasNext(); listener.accept(this)) {
            listener = (ResultSink) iterator.next();
        }
    }

    public final void reset() {
        setValue(emptyValue);
    }

    /**
     * Asks the dialog for a new timeout and keeps the pending value. Cancelling only redraws and
     * leaves the state and the flag unchanged. The dialog is disposed on every path.
     */
    public final void applyPending() {
        TimeoutDialog dialog = new TimeoutDialog();
        try {
            pendingState = new ControlTimerState(key, dialog.showDialog(), pendingState.value);
        } catch (TimeoutCancelled cancelled) {
            refreshAll();
            return;
        } finally {
            dialog.disposeDialog();
        }
        // Set before notifying, so notifyIfChanged compares the new pending state.
        committed = true;
        notifyIfChanged();
        refreshAll();
        fireChanged();
    }

    public final void setValue(Object value) {
        // Reference comparison. Any other object, even an equal one, opens the timeout dialog.
        if (value != emptyValue) {
            // The old flag is saved so that a cancelled dialog can restore it.
            boolean committed = this.committed;
            TimeoutDialog dialog = new TimeoutDialog();
            try {
                this.committed = true;
                pendingState = new ControlTimerState(key, dialog.getTimeout(), value);
            } catch (TimeoutCancelled cancelled) {
                this.committed = committed;
                refreshAll();
                return;
            } finally {
                dialog.disposeDialog();
            }
        } else {
            // The clear path uses timeout 0 and needs no dialog.
            pendingState = new ControlTimerState(key, 0, emptyValue);
            committed = true;
        }
        notifyIfChanged();
        refreshAll();
        fireChanged();
    }

    private void notifyIfChanged() {
        ControlTimerState next;
        // For example, with committed false and a displayed state equivalent to lastNotified,
        // nothing fires.
        if (!(next = committed ? pendingState : displayedState).isEquivalentTo(lastNotified)) {
            lastNotified = next;
            fireStateChanged();
        }
    }

    public final boolean isValid() {
        if (committed) {
            return pendingState.isOn();
        }
        return displayedState.isOn();
    }

    public final void addStateListener(Callback listener) {
        stateListeners.add(listener);
    }

    private void fireStateChanged() {
        for (Iterator iterator = stateListeners.iterator(); iterator.hasNext(); ) {
            ((Callback) iterator.next()).run();
        }
    }

    public final ControlTimerState getCurrentState() {
        if (committed) {
            return pendingState;
        }
        return displayedState;
    }

    public final void refreshAll() {
        updateFromCurrent();
        updateFromPending();
        updatePresenter();
    }

    /**
     * INVALID is compared by reference, so only that constant shows the plain reading. An on state
     * hides the reading, and any other state shows its remaining text.
     */
    private void updatePresenter() {
        ControlTimerState displayed;
        if ((displayed = displayedState) == ControlTimerState.INVALID) {
            view.showReading();
            return;
        }
        if (displayed.isOn()) {
            view.hideReading();
            return;
        }
        view.showRemaining(displayed.isAlwaysOn(), displayed.getDisplayText(), displayed.getLongDisplayText());
    }

    private void updateFromPending() {
        ControlTimerState pending = pendingState;
        // Pending details appear only while committed is true and the pending state is not
        // INVALID. Otherwise the user area is reset.
        if (committed && pending != ControlTimerState.INVALID) {
            if (pending.isOn()) {
                view.showUserNote(pending.getDisplayText());
            } else {
                view.showTimeout(pending.isAlwaysOn(), pending.getDisplayText(), pending.getLongDisplayText());
            }
        } else {
            view.showUser();
        }
    }

    private void updateFromCurrent() {
        ControlTimerState current = getCurrentState();
        // Only a current state that is off and not INVALID pushes its value into the view. An on
        // or INVALID state restores the default.
        if (!current.isOn() && current != ControlTimerState.INVALID) {
            view.setValue(current.value);
        } else {
            view.restoreDefault();
        }
    }

    /**
     * Static accessors that StateHandler and ValueCallback use to reach the view, the key and the
     * state.
     */
    public static TimerView getPresenter(YH holder) {
        return holder.view;
    }

    public static FieldKind getKey(YH holder) {
        return holder.key;
    }

    /**
     * Same by-name class loader as in YG. StateHandler uses it to fill ownClass.
     */
    public static Class class$(String s) {
        try {
            try {
                return Class.forName(s);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Replaces displayedState directly. Listeners and the view catch up only after notifyFromState
     * and refreshAll, which StateHandler calls next.
     */
    public static ControlTimerState setDisplayedState(YH holder, ControlTimerState state) {
        return holder.displayedState = state;
    }

    public static void notifyFromState(YH holder) {
        holder.notifyIfChanged();
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Filled lazily by StateHandler's static initializer, which uses it to read YH's assertion
     * status.
     */
    public static Class ownClass;
}
