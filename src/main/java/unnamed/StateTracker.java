/*
 * Mirrors a ValueItem source and a ModalState monitor. It caches the source's highlight, selected
 * index and mode, and the monitor's mode and count, calling notifyChanged once for each cached
 * field that changes. The constructor binds and listens to both, then reads both once. Each event
 * refreshes only the side that sent it. getSetting and applySetting translate between the source
 * and a ModeFlag.
 */
package unnamed;

public final class StateTracker extends ViewLifecycleAdapter implements ModelEventListener {

	private final ValueItem source;
	private final ModalState monitor;

	/**
	 * Updated only while the source is highlighted, so these keep their last values when it is
	 * not.
	 */
	private NpcTdmClockSource state = NpcTdmClockSource.NONE;
	private int level = 0;
	private NpcTdmClockSource lastState = NpcTdmClockSource.NONE;
	private int lastLevel = 0;
	private boolean active;
	private boolean available;

	public StateTracker(ValueItem source, ModalState monitor, Described context) {
		super(context);
		Checks.requireNonNull(source, monitor);
		this.source = source;
		this.monitor = monitor;
		bind(this.source);
		addListener(this.source);
		bind(this.monitor);
		addListener(this.monitor);
		syncMonitor();
		refreshState();
	}

	public final void onSourceChanged(ChangeEvent3 e) {
		Object source = e.getSource();
		if(source == this.source) {
			refreshState();
		}else if(source == monitor) {
			syncMonitor();
		}
		// Becoming available (both models read) is told too, even when no value changed.
		if(available != isAvailable()) {
			available = !available;
			notifyChanged();
		}
	}

	/**
	 * One call can raise up to three notifications, one per field that changed.
	 */
	private void refreshState() {

		final boolean active = source.isHighlighted();
		if(this.active != active) {
			this.active = active;
			notifyChanged();
		}
		if(this.active) {
			int fgIndex = source.getSelectedIndex();
			if(level != fgIndex) {
				level = fgIndex;
				notifyChanged();
			}
			NpcTdmClockSource fgMode = source.getMode();
			if(state != fgMode) {
				state = fgMode;
				notifyChanged();
			}
		}
	}

	private void syncMonitor() {
		NpcTdmClockSource mode = monitor.getMode();
		if(lastState != mode) {
			lastState = mode;
			notifyChanged();
		}
		int level = monitor.getCount();
		if(lastLevel != level) {
			lastLevel = level;
			notifyChanged();
		}
	}

	public final NpcTdmClockSource getLastState() {
		return lastState;
	}

	public final int getLastLevel() {
		return lastLevel;
	}

	/**
	 * Index 0 maps to PLAIN. Any other index, including -1, maps to the source's mode flagged
	 * true.
	 */
	public final ModeFlag getSetting() {
		int level = source.getSelectedIndex();
		if(level == 0)
			return ModeFlag.PLAIN;
		return new ModeFlag(source.getMode(), true);
	}

	/**
	 * A flagged mode needs a kind other than NONE and sets index -1. An unflagged mode needs NONE
	 * and sets index 0. For example, after applying a flagged kind X, getSetting returns X
	 * flagged.
	 */
	public final void applySetting(ModeFlag mode) {
		if(mode == null)
			throw new NullPointerException();
		if(mode.flagged) {
			if(mode.kind == NpcTdmClockSource.NONE)
				throw new IllegalArgumentException();
			source.setSelectedIndex(-1);
			source.setMode(mode.kind);
		}else {
			if(mode.kind != NpcTdmClockSource.NONE)
				throw new IllegalArgumentException();
			source.setSelectedIndex(0);
			source.setMode(NpcTdmClockSource.NONE);
		}
	}

	public final boolean isActive() {
		return active;
	}

	/** True once both models were read: the source set by hand and the source online. */
	public final boolean isAvailable() {
		return source.isValid() && monitor.isInitialized();
	}

}
