/*
 * Boolean switch that notifies a list of ChangeListener2 listeners when its value actually
 * changes. setOn and setValue both go through the same change check, and each listener receives a
 * FlagEvent for this switch. getText and getValue report the current state as a string and as a
 * Boolean.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ObservableBoolean implements ToggleSwitch {
    /**
     * Public: writing this field directly changes the state without notifying any listener.
     */
    public boolean value;
    private List listeners;

    public ObservableBoolean() {
        this.listeners = new ArrayList();
    }

    public ObservableBoolean(boolean val) {
        this.listeners = new ArrayList();
        this.value = val;
    }

    public final void setOn(boolean val) {
        if (val != value) {
            value = val;
            notifyListeners();
        }
    }

    private void notifyListeners() {
        // One event object is shared by all listeners, which are called in registration order.
        FlagEvent event = new FlagEvent(this, true);

        ChangeListener2 listener;
        for(Iterator iterator = listeners.iterator(); iterator.hasNext(); listener.onChange(event)) {
            listener = (ChangeListener2) iterator.next();
        }

    }

    public final boolean isOn() {
        return value;
    }

    public final void addListener(ChangeListener2 listener) {
        listeners.add(listener);
    }

    public final void removeListener(ChangeListener2 listener) {
        listeners.remove(listener);
    }

    public final String getText() {
        return Boolean.toString(value);
    }

    public final Object getValue() {
        return value;
    }

    /**
     * Expects a Boolean, so any other type fails the cast; the change goes through setOn, so
     * listeners are told only about a real change.
     */
    public final void setValue(Object value) {
        setOn(((Boolean)value).booleanValue());
    }

    public final String getLabel() {
        return null;
    }
}
