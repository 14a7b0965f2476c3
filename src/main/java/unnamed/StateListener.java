package unnamed;

import java.util.EventListener;

/**
 * Notified when the state changes.
 */
public interface StateListener extends EventListener {
	/**
	 * Called once for each state change, with the event that describes it.
	 */
	void stateChanged(StatusEvent2 evt);
}
