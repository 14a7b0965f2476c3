/*
 * Holds one target and, when run, hands it to the static CallbackTarget$3.onCallback.
 */
package unnamed;

public final class CallbackRelay implements Callback {
    private final CallbackTarget$3 target;

    public CallbackRelay(final CallbackTarget$3 target) {
        this.target = target;
    }
    
    public final void run() {
        CallbackTarget$3.onCallback(target);
    }
}
