/*
 * Pushes timer-state updates into a YH owner. It sets the displayed state, notifies the owner's
 * state listeners when the reported state changed, then redraws the view. With assertions enabled
 * it rejects a state whose schedule differs from the owner's key.
 */
package unnamed;

public final class StateHandler implements ChangeHandler {

    private final YH owner;

    private StateHandler(YH owner) {
        this.owner = owner;
    }

    public final void handle(ControlTimerState state) {
        if (!assertionsDisabled && !state.schedule.equals(YH.getKey(owner))) {
            throw new AssertionError(new StringBuffer().append(state.schedule).append(" != ").append(YH.getKey(owner)).toString());
        } else {
            YH.setDisplayedState(owner, state);
            YH.notifyFromState(owner);
            owner.refreshAll();
            return;
        }
    }

    public StateHandler(YH owner, ValueCallback unused) {
        this(owner);
    }

    public static final boolean assertionsDisabled;

    static {
        // Reads the assertion status of YH rather than this class, and caches YH's Class object in
        // YH.ownClass on first use.
        assertionsDisabled = !(YH.ownClass == null ? (YH.ownClass = YH.class$("unnamed.YH")) : YH.ownClass).desiredAssertionStatus();
    }
}
