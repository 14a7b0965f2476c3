/*
 * Adds itself to the target on construction; the first value change that finds isReady true, or a
 * trigger call, removes it once under a lock, and only the value-change path then runs onComplete.
 */
package unnamed;

public abstract class ActivationGuard implements ValueChangeListener2 {
	private ChangeListener4 target;
	private boolean done;

	public ActivationGuard(ChangeListener4 target) {
		Checks.requireNonNull(target);
		this.target = target;
		this.target.onItemAdded(this);
	}

	@Override
	public final void onValueChanged(ChangeEvent3 event) {
		if (isReady() && tryComplete()) {
			onComplete();
		}
	}

	public final void trigger() {
		tryComplete();
	}

	/** Unregisters from the target once; returns false if already done. */
	private synchronized boolean tryComplete() {
		if (done)
			return false;
		target.onItemRemoved(this);
		done = true;
		return true;
	}

	public abstract boolean isReady();

	public abstract void onComplete();
}
