/*
 * Callback whose run copies the owner's TimerView value back into the owner through setValue.
 */
package unnamed;

public final class ValueCallback implements Callback {

    private final YH owner;

    public ValueCallback(YH owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.setValue(YH.getPresenter(owner).getValue());
    }
}
