package unnamed;

/**
 * Clock source settings: mode, priority, state flags and reset.
 */
public interface ClockSettings extends Base {
	TributaryDirection getMode();
	int getPriority();
	void setPriority(int priority);
	void reset();
	void setMode(TributaryDirection mode);
	boolean isEnabled();
	ConnectionGroup getStatus();
	boolean isLocked();
	/** Whether the settings have been read from the terminal. */
	boolean isAvailable();
	boolean isActive();
}
