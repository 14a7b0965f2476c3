package unnamed;

/**
 * The object a CallbackRelay calls back (the name is that of an anonymous class of the first
 * commit, whose creator is not in the tree): each relay call runs the action it was made with.
 */
public final class CallbackTarget$3 {

    private final Callback action;

    public CallbackTarget$3(Callback action) {
        this.action = action;
    }

    public static void onCallback(CallbackTarget$3 target) {
        target.action.run();
    }
}
