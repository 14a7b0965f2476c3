/*
 * Publishes how far a numeric source has grown since a stored baseline. Each refresh subtracts the
 * baseline from the source's current value and pushes the difference into a ChangeNotifier, which
 * holds the published value and the outside listeners. setSource makes source changes call
 * refreshIfActive through an internal callback. Refreshes do nothing while the object is inactive.
 * A source that is not enabled stops the notifier instead. reset takes a new baseline, and enable
 * resets only when nothing has been published yet.
 */
package unnamed;

public final class ObservedValue implements Expression {

	public final void setSource(ValueFilter source) {
		this.source = source;
		// setSource must run before any refresh, reset or enable, because those read source
		// without a null check.
		watcher.watch(new ValueFilter[] { this.source }, listener);
	}

	private void refreshIfActive() {
		if (!active) {
			return;
		}
		if (!source.isEnabled()) {
			watcher.stop();
			return;
		}
		// With no baseline yet, the current value becomes the baseline, so the first published
		// difference is zero.
		if (lastValue == null) {
			lastValue = (ExactNumber) source.getValue();
		}
		applyValue();
	}

	public final void reset() {
		// error records whether a drop in the source was seen since the last reset.
		boolean error = !upToDate;
		upToDate = true;
		if (active) {
			lastValue = (ExactNumber) source.getValue();
			boolean updated = applyValue();
			// The notifier is restarted only when a drop was seen and the notifier's update
			// returned false.
			if (error && !updated) {
				watcher.restart();
			}
		} else {
			// An inactive reset drops the baseline, so the next refresh takes a new one.
			lastValue = null;
			watcher.stop();
			watcher.restart();
		}
	}

	public final Object getValue() {
		return watcher.currentValue();
	}

	public final boolean isEnabled() {
		return watcher.isEnabled();
	}

	public final boolean accepts(Object z) {
		throw new UnsupportedOperationException();
	}

	public final boolean isVisible() {
		throw new UnsupportedOperationException();
	}

	public final void itemAdded(Callback listener) {
		watcher.addListener(listener);
	}

	public final void itemRemoved(Callback listener) {
		watcher.removeListener(listener);
	}

	public final void itemChanged(Callback listener) {
		watcher.replaceListener(listener);
	}

	public final boolean isActive() {
		return watcher.isActive();
	}

	public final void disable() {
		active = false;
	}

	public final void enable() {
		// enable resets only when the notifier holds no value yet.
		boolean haveValue = hasValue();
		if (!haveValue) {
			reset();
		}
		active = true;
		if (watcher.isActive() && source.isEnabled()) {
			refreshIfActive();
		}
	}

	public final String toString() {
		Object val = getValue();
		if (val != null) {
			return val.toString();
		} else {
			return null;
		}
	}

	public final boolean hasValue() {
		return watcher.currentValue() != null;
	}

	private ExactNumber computeValue() {
		ExactNumber diff = ((ExactNumber) source.getValue()).subtract(lastValue);
		// the source went backwards: take its current value as the new baseline
		if (diff.compareTo(ExactNumber.ZERO) < 0) {
			lastValue = (ExactNumber) source.getValue();
			// Example: with a baseline of 10 and a source now at 7, the difference is -3; the
			// baseline becomes 7, 0 is published while the source stays at 7, and upToDate becomes
			// false.
			diff = ((ExactNumber) source.getValue()).subtract(lastValue);
			upToDate = false;
		}
		return diff;
	}

	private boolean applyValue() {
		return watcher.update(computeValue());
	}

	public static void updateNow(ObservedValue u) {
		u.refreshIfActive();
	}

	private final ChangeNotifier watcher = new ChangeNotifier();

	private ValueFilter source;

	public boolean active;

	private ExactNumber lastValue;

	public boolean upToDate = true;

	private Callback listener = new Callback() {

		public final void run() {
			ObservedValue.updateNow(ObservedValue.this);
		}

	};
}
