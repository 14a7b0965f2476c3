package unnamed;

import java.util.EventListener;
import java.util.EventObject;

/** Dispatches ValueEvent3 events to ValueEventListener instances. */

public final class UIEventDispatcher
    extends TypedListenerSupport
{
    public UIEventDispatcher()
    {
        // Only ValueEventListener listeners and ValueEvent3 events apply; dispatchEvent casts to
        // both.
        super( ValueEventListener.class, ValueEvent3.class);
    }

	/** Delivers the event to the listener. */
	public final void dispatchEvent( EventListener listener, EventObject event)
    {
        ((ValueEventListener)listener).handleValueEvent((ValueEvent3)event);
    }
}
