/*
 * Tracks a typed value in three layers, a live value, a pending value waiting to be written and
 * the last committed value, and notifies listeners of changes. Reads prefer the pending value over
 * the live one. A value is staged with setPendingValue or fireCurrent, then recorded by commit or
 * acknowledge, after which hasPendingChange turns false. Each notification carries the owner and a
 * flag for whether a change is still pending.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class ObservableValue
{
    private final Set listeners = new HashSet();
    /**
     * Null until something is staged.
     */
    private Object pending;
    /**
     * Null until the first commit or acknowledge.
     */
    private Object committed;
    public Object value;
    private final Object owner;
    private final Class type;
    public boolean frozen;
    
    public static final boolean assertionsDisabled = !ObservableValue.class.desiredAssertionStatus();
    
    public ObservableValue(final Object owner, final Class type, final Object value) {
        this.value = value;
        this.owner = owner;
        this.type = type;
        this.checkType(value);
    }
    
    public final Object getValue() {
        if (this.pending == null) {
            return this.value;
        }
        return this.pending;
    }
    
    /**
     * Fires only when the new value differs from the current pending one; the flag tells whether
     * it now differs from the committed value.
     */
    public final void setPendingValue(final Object pending) {
        this.checkType(pending);
        if (!ObservableValue.assertionsDisabled && this.frozen) {
            throw new AssertionError();
        }
        if (!pending.equals(this.pending)) {
            this.pending = pending;
            this.fireChange(this.hasPendingChange());
        }
    }
    
    /**
     * Sets both committed and pending and notifies with false, skipping only when both already
     * equal the argument.
     */
    public final void commit(final Object committed) {
        this.checkType(committed);
        if (!committed.equals(this.committed) || !committed.equals(this.pending)) {
            this.committed = committed;
            this.pending = committed;
            this.fireChange(false);
        }
    }
    
    /**
     * HashSet iteration gives no fixed listener order, and a listener added twice is held once.
     */
    private void fireChange(final boolean flag) {
        final FlagEvent event = new FlagEvent(this.owner, flag);
        for (final ChangeListener2 changeListener : (Set<ChangeListener2>) this.listeners) {
            changeListener.onChange(event);
        }
    }
    
    public final void addListener(final ChangeListener2 changeListener) {
        this.listeners.add(changeListener);
    }
    
    public final void removeListener(final ChangeListener2 changeListener) {
        this.listeners.remove(changeListener);
    }
    
    /**
     * Example: committed null and pending "A" gives true; after acknowledge both are "A" and it
     * gives false.
     */
    public final boolean hasPendingChange() {
        return (this.committed == null && this.pending != null) || (this.committed != null && !this.committed.equals(this.pending));
    }
    
    private void checkType(final Object obj) {
        Checks.requireNonNull(obj);
        if (!this.type.isInstance(obj)) {
            throw new IllegalArgumentException(new StringBuffer().append("Incorrect type. Expected: ").append(this.type.getName()).append(", but was: ").append(obj.getClass().getName()).toString());
        }
    }
    
    /**
     * Listeners hear of a live change, flagged true, only when nothing is pending, since getValue
     * would still return the pending value.
     */
    public final void setValue(final Object value) {
        if (this.value.equals(value)) {
            return;
        }
        this.value = value;
        if (this.pending == null) {
            this.fireChange(true);
        }
    }
    
    public final void fireCurrent() {
        if (!this.frozen) {
            this.setPendingValue(this.value);
        }
    }
    
    /**
     * Records the pending value as committed without notifying anyone; with nothing pending it
     * asserts, or does nothing when assertions are off.
     */
    public final void acknowledge() {
        if (this.pending == null) {
            if (!ObservableValue.assertionsDisabled) {
                throw new AssertionError();
            }
            return;
        }
        else {
            this.committed = this.pending;
        }
    }
}
