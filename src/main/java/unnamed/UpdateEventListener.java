package unnamed;

import java.util.EventListener;

/**
 * Listens for update events.
 */
public interface UpdateEventListener extends EventListener {
	
	/** Called with each update event. */
	public void onUpdate(UpdateEvent event);
}
