/*
 * Callback whose run makes the owning YH apply its pending state.
 */
package unnamed;

public final class ApplyCallback implements Callback {

    private final YH owner;

    public ApplyCallback(YH owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.applyPending();
    }
}
