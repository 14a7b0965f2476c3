/*
 * Editable protection settings: three ProtectionMode states, three counts and a lock flag. Every
 * setter records the new value and marks the control dirty only when the value really changes, and
 * commitDirty clears that mark. The enabled flag follows the source model's readiness and is
 * refreshed whenever the source reports a change. onRestart detaches and reattaches, onRefresh
 * runs the inherited update, and the other lifecycle hooks do nothing.
 */
package unnamed;

public class StatefulControl extends BaseComponent implements Notifiable {

    private final ProtectionModel source;
    private ProtectionMode primaryState;
    private ProtectionMode secondaryState;
    private ProtectionMode tertiaryState;
    private int firstCount;
    private int secondCount;
    private int thirdCount;
    private boolean locked;
    /**
     * Set by any setter that changes a value, and cleared only by commitDirty.
     */
    public boolean dirty;
    /**
     * Mirrors source.isReady(), refreshed on each source change event; it stays false until the
     * first event arrives.
     */
    public boolean enabled;

    public StatefulControl(Described parent, ProtectionModel source) {
        super(parent);
        this.primaryState =  ProtectionMode.OFF;
        this.secondaryState = ProtectionMode.OFF;
        this.tertiaryState = ProtectionMode.OFF;
        this.firstCount = 0;
        this.secondCount = 0;
        this.thirdCount = 0;
        this.locked = false;
        this.dirty = false;
        this.enabled = false;

        Checks.requireNonNull(source);

        this.source = source;

        bind(this.source); addListener(this.source);
    }

    public final void onSourceChanged(ChangeEvent3 evt) {
        refreshEnabled();
    }

    private void refreshEnabled() {
        enabled = source.isReady();
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final ProtectionMode getPrimaryState() {
        return primaryState;
    }

    public final ProtectionMode getSecondaryState() {
        return secondaryState;
    }

    public final ProtectionMode getTertiaryState() {
        return tertiaryState;
    }

    public final boolean isLocked() {
        return locked;
    }

    public final void setPrimaryState(ProtectionMode state) {
        Checks.requireNonNull(state);

        // OFF is only the starting value: a state can move between other modes but can never be
        // set back to OFF, and null is rejected before this check.
        if(state == ProtectionMode.OFF) {
            throw new IllegalArgumentException();
        }

        // equals, not identity, decides whether the state changed; an equal value leaves dirty as
        // it was.
        if (!(state.equals(primaryState))) {
            primaryState = state;
            dirty = true;
        }
    }

    public final void setSecondaryState(ProtectionMode state) {
        Checks.requireNonNull(state);

        if(state == ProtectionMode.OFF) {
            throw new IllegalArgumentException();
        }

        if (!(state.equals(secondaryState))) {
            secondaryState = state;
            dirty = true;
        }
    }

    public final void setTertiaryState(ProtectionMode state) {
        Checks.requireNonNull(state);

        if(state == ProtectionMode.OFF) {
            throw new IllegalArgumentException();
        }

        if (!(state.equals(tertiaryState))) {
            tertiaryState = state;
            dirty = true;
        }
    }

    public final void setFirstCount(int firstCount) {
        // Counts and the lock follow the same rule: any value is accepted, and dirty is set only
        // on a change.
        if(this.firstCount != firstCount) {
            this.firstCount = firstCount;
            dirty = true;
        }
    }

    public final void setSecondCount(int secondCount) {
        if(this.secondCount != secondCount) {
            this.secondCount = secondCount;
            dirty = true;
        }
    }

    public final void setThirdCount(int thirdCount) {
        if(this.thirdCount != thirdCount) {
            this.thirdCount = thirdCount;
            dirty = true;
        }
    }

    public final void setLocked(boolean locked) {
        if(this.locked != locked) {
            this.locked = locked;
            dirty = true;
        }
    }

    /** Commits the values set so far: the control is no longer dirty until a setter changes one. */
    public final void commitDirty() {
        dirty = false;
    }

    public void onRestart() {
        detach();
        attach();
    }

    public void onStart() {

    }

    public void onSelect(int index) {

    }

    public void onRefresh() {
        update();
    }

    public void onFlagChanged(boolean b) {
    }
}
