package unnamed;

import java.util.EventListener;
import java.util.EventObject;

/** Dispatches ValueEvent3 events to ModelListener instances. */

public final class UIEventDispatcher
    extends TypedListenerSupport
{
    public UIEventDispatcher()
    {
        // Only ModelListener listeners and ValueEvent3 events apply; dispatchEvent casts to
        // both.
        super( ModelListener.class, ValueEvent3.class);
    }

	/** Delivers the event to the listener. */
	public final void dispatchEvent( EventListener listener, EventObject event)
    {
        ((ModelListener)listener).onEvent((ValueEvent3)event);
    }

    /** Delivers the event to every listener (ComponentModel posts its changes here). */
    public final void post(ValueEvent3 event)
    {
        fireEvent(event);
    }
}
