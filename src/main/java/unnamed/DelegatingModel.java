/*
 * Passes state calls through to a ValueDelegate supplied by setDelegate and relays that delegate's
 * change events to its own listeners with itself as the source. Only setState may create the
 * delegate, through the subclass's ensureDelegate; getState, getName and reset fall back to 0, an
 * empty name or no action while no delegate exists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class DelegatingModel implements ValueDelegate, RangeEvent {

    private ValueDelegate delegate;
    private List listeners = new ArrayList();

    /**
     * ensureDelegate must leave a delegate in place; if it does not, requireDelegate throws
     * IllegalStateException.
     */
    public final void setState(final int value) {
        this.ensureDelegate();
        this.requireDelegate().setState(value);
    }

    public final int getState() {
        return this.hasDelegate() ? this.requireDelegate().getState() : 0;
    }

    public final void reset() {
        if (!this.hasDelegate()) {
            return;
        }
        this.requireDelegate().reset();
    }

    public final String getName() {
        return this.hasDelegate() ? this.requireDelegate().getName() : "";
    }

    /**
     * Registers this model as the delegate's listener so its events reach fireChange; a null
     * argument throws NullPointerException at addListener.
     */
    public final void setDelegate(final ValueDelegate delegate) {
        this.delegate = delegate;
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

    public final void fireChange(final ResultEvent event) {
        // Fired again with this model as source and its own name. The status and values are
        // passed unchanged.
        final ResultEvent forwarded = new ResultEvent(this, this.getName(), event.status, event.values);
        for (int i = 0; i < this.listeners.size(); i++) {
            final RangeEvent listener = (RangeEvent) this.listeners.get(i);
            listener.fireChange(forwarded);
        }
    }
}
