package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Periodically polls the power source and informs listeners of changes.
 */
public final class PowerMonitor {
	/** The Timer that is scheduling the checks */
	private final Timer timer = new Timer(100, new ActionListener() {
		public final void actionPerformed(ActionEvent event) {
			PowerMonitor.refreshFrom(PowerMonitor.this);
		}
	});
	
	/** Whether the power source reports power */
	private boolean powered = true;

	/** Whether the battery level has just changed */
	private boolean batteryLevelChanged;
	
	/** The current battery level */
	private int batteryLevel;
	
	/** Whether the battery time remaining has just changed */
	private boolean timeRemainingChanged;
	
	/** The current battery time remaining */
	private int timeRemaining;
	
	/** Listeners for power state changes */
	private final OrderedMultiMap listeners = new OrderedMultiMap();
	
	public PowerMonitor() {
		// Polls every 100 ms from construction on, and nothing here stops the timer. Swing timers
		// fire on the event dispatch thread, so refresh and listeners run there.
		this.timer.start();
	}
	
	/** Checks to see what the current state of things are and informs
	*	the listeners.
	*/
	private void refresh() {
		// These locals shadow the fields, which keep the values from the last notification.
		boolean haspower;
		boolean batteryLevelChanged;
		boolean timeRemainingChanged;
		
		// One-time determination of whether we have power
		if(haspower = readPowered()) {
			// One-time determination of the battery level
			int batterylevel = readBatteryLevel();
			// The stored level is updated on every poll, even when no notification follows.
			batteryLevelChanged = (batterylevel != this.batteryLevel);
			this.batteryLevel = batterylevel;
			
			// One-time determination of the time remaining
			int timeremaining = readTimeRemaining();
			timeRemainingChanged = (timeremaining != this.timeRemaining);
			this.timeRemaining = timeremaining;
		}
		else {
			// No power => reset the other values
			this.batteryLevel = 0;
			// Without power, levels read as 0 and count as unchanged.
			batteryLevelChanged = false;
			this.timeRemaining = 0;
			timeRemainingChanged = false;
		}
		
		// Listeners are told when power flips or the level or time remaining has changed since
		// the last poll. Levels 50, 49, 48, 48 notify on each change and not on the last poll.
		if(this.powered != haspower
		|| batteryLevelChanged
		|| timeRemainingChanged) {
			// Something has changed - inform the listeners
			
			this.powered = haspower;
			this.batteryLevelChanged = batteryLevelChanged;
			this.timeRemainingChanged = timeRemainingChanged;
	
			this.notifyListeners();
		}

	}
	
	/**
	 * Notifies all listeners interested in any power state change.
	 */
	private void notifyListeners() {		
		this.listeners.forEachEntry(new PowerChangeEvent());
	}
	
	/** Checks if we think we are currently on an active power source.
	@return true if the power source reported power at the last check */
	public final boolean isPowered() {
		return this.powered;
	}
	
	/** Checks to see if our current power situation is powered.
	@return true if the power source reports power, otherwise false. */
	private static boolean readPowered() {
		return PowerSupply.getInstance().hasPower();
	}
	
	/** Checks if our battery level state has changed.
	*	@return (boolean)
	*/
	public final boolean isBatteryLevelChanged() {
		return this.batteryLevelChanged;
	}
	
	/** Checks if our battery time remaining has changed.
	*	@return (boolean)
	*/
	public final boolean isTimeRemainingChanged() {
		return this.timeRemainingChanged;
	}
	
	/**
	* Reads the battery charge level out of the current power source.
	*	@return The battery charge level (if a battery is present), 0 otherwise
	*/
	private static int readBatteryLevel() {
		Battery battery = PowerSupply.getInstance().getBattery();
		if(battery == null) {
			// A missing battery reads the same as a charge of 0.
			return 0;
		}
		else return battery.charge;
	}
	
	/**
	* Reads the remaining time left on the battery (if a battery is present) out
	*	of the current power source object.
	*	@return The number of minutes of battery time remaining, 0 if a battery
	*	is not present
	*/
	private static int readTimeRemaining() {
		Battery battery = PowerSupply.getInstance().getBattery();
		if(battery == null) {
			// A missing battery reads as 0 minutes.
			return 0;
		}
		else return battery.getMinutesRemaining();
	}

	/**
	* Adds a listener for battery state changes which occur.
	*	@param callback (Callback)
	*/
	public final void addListener(final Callback callback) {
		this.listeners.add(callback);
	}
	
	/**
	 * Static accessor so the timer's listener can call the private refresh.
	 */
	static void refreshFrom(PowerMonitor x) {
		x.refresh();
	}
}
