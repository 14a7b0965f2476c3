/*
 * Tracks a pending value against a committed one, plus a dirty flag, and runs the callback when
 * that state changes. A change counts as pending while the two values differ or dirty is set.
 * While nothing is pending, setPendingValue moves both values together, so they diverge only once
 * a change is under way. reset clears all three only when a committed value exists.
 */
package unnamed;

public class ChangeTracker
{
    private final Callback notifier;
    private boolean dirty;
    public Object pendingValue;
    public Object committedValue;
    
    public ChangeTracker(final Callback notifier) {
        super();
        this.notifier = notifier;
    }
    
    public final boolean hasCommittedValue() {
        return this.committedValue != null;
    }
    
    public final boolean setCommittedValue(final Object committedValue) {
        assert committedValue != null;
        if (!committedValue.equals(this.committedValue)) {
            this.committedValue = committedValue;
            this.notifyListener();
            return true;
        }
        return false;
    }
    
    public final boolean hasPendingChange() {
        return !Checks.equal(this.pendingValue, this.committedValue) || this.dirty;
    }
    
    public final void reset() {
        if (this.hasCommittedValue()) {
            this.pendingValue = null;
            this.committedValue = null;
            this.dirty = false;
            this.notifyListener();
        }
    }
    
    public final void markDirty() {
        // The callback runs only on the step from nothing pending to pending; setting dirty while
        // a change is already pending stays silent.
        if (this.hasPendingChange()) {
            this.dirty = true;
        }
        else {
            this.dirty = true;
            this.notifyListener();
        }
    }
    
    public final void setPendingValue(final Object pendingValue) {
        if (Checks.equal(pendingValue, this.pendingValue)) {
            return;
        }
        // Read before the assignment: with nothing pending, the new value also becomes the
        // committed one, so no pending change appears.
        final boolean hasPendingChange = this.hasPendingChange();
        this.pendingValue = pendingValue;
        if (!hasPendingChange) {
            this.committedValue = pendingValue;
        }
        this.notifyListener();
    }
    
    private void notifyListener() {
        this.notifier.run();
    }
    
    public final void clearDirty() {
        this.dirty = false;
    }
    
    public final void setValue(final Object pendingValue) {
        final boolean dirty = this.dirty;
        final boolean equal = Checks.equal(pendingValue, this.pendingValue);
        this.clearDirty();
        this.setPendingValue(pendingValue);
        // Dirty was cleared above; when the value is unchanged, setPendingValue returns without
        // notifying, so this call reports the cleared flag.
        if (dirty && equal) {
            this.notifyListener();
        }
    }
}
