package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards value, label and refresh to a delegate. Without one, reads give 0 or "" and refresh
 * does nothing. setValue first calls ensureDelegate and throws IllegalStateException if there is
 * still no delegate.
 */
public abstract class DelegatingModel implements ValueDelegate, RangeEvent {

    private ValueDelegate delegate;
    private List listeners = new ArrayList();

    public final void setValue(final int value) {
        this.ensureDelegate();
        this.requireDelegate().setValue(value);
    }

    public final int getValue() {
        return this.hasDelegate() ? this.requireDelegate().getValue() : 0;
    }

    public final void refresh() {
        if (!this.hasDelegate()) {
            return;
        }
        this.requireDelegate().refresh();
    }

    public final String getLabel() {
        return this.hasDelegate() ? this.requireDelegate().getLabel() : "";
    }

    public final void setDelegate(final ValueDelegate delegate) {
        this.delegate = delegate;
        // Registers this model on the delegate so the delegate's changes are fired again here. A
        // null delegate throws here.
        this.delegate.addListener(this);
    }

    public abstract void ensureDelegate();

    private boolean hasDelegate() {
        return this.delegate != null;
    }

    private ValueDelegate requireDelegate() {
        if (!this.hasDelegate()) {
            throw new IllegalStateException("Delegate not yet created");
        }
        return this.delegate;
    }

    public final void addListener(final RangeEvent listener) {
        Checks.requireNonNull(listener);
        this.listeners.add(listener);
    }

    public final void removeListener(final RangeEvent listener) {
        Checks.requireNonNull(listener);
        this.listeners.remove(listener);
    }

    public final void fireChange(final ChangeEvent2 event) {
        // Fired again with this model as source and its own label. The old and new values are
        // passed unchanged.
        final ChangeEvent2 forwarded = new ChangeEvent2(this, this.getLabel(), event.oldValue, event.newValue);
        for (int i = 0; i < this.listeners.size(); i++) {
            final RangeEvent listener = (RangeEvent) this.listeners.get(i);
            listener.fireChange(forwarded);
        }
    }
}
