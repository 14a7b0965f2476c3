/*
 * Keeps a key text, an enabled flag and a pending active flag (active3), and installs itself as
 * the manager's frame sink on construction. addListener reports active3 to a sink as a key-state
 * message; fireChanged copies active3 into enabled and clears paused, while removeListener copies
 * enabled back into active3 and sets paused, both then calling fireStop.
 */
package unnamed;

public final class KeyHolder extends ModelController implements CapacityListener, ListenerRegistry {
	private final RadioConnection manager;

	private boolean enabled = false;

	private boolean active3 = false;

	private String keyText = "This is not a key";

	private boolean paused;

	public KeyHolder(RadioConnection manager, Described owner) {
		super(owner);
		this.active = false;
		this.manager = manager;
		this.manager.setFrameSink(this);
	}

	/**
	 * Each call also starts a manager session.
	 */
	public final void setActive(boolean active) {
		this.active3 = active;
		paused = false;
		manager.startSession();
	}

	public final void setKeyText(String keyText) {
		this.keyText = keyText;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final boolean isEnabled5() {
		return enabled;
	}

	public final String getKeyText() {
		return keyText;
	}

	public final boolean isPaused() {
		return paused;
	}

	@Override
	public final void addListener(MessageSink sink) {
		CircuitDetails msg = new CircuitDetails(ContextSpec.parse("idu", true), Attributes.keyState, 0);
		msg.value = ByteFormatter.format(active3);
		sink.add(msg);
	}

	@Override
	public final void fireChanged() {
		paused = false;
		enabled = active3;
		fireStop();
	}

	@Override
	public final void removeListener(MessageSink sink) {
		paused = true;
		active3 = enabled;
		fireStop();
	}
}
