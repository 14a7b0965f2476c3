package unnamed;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Dispatches events to listeners whose listener and event types are loaded by name and cached in
 * listenerClass and eventClass.
 */
public final class AdEventSender extends TypedListenerSupport {

	public AdEventSender() {
		super(listenerClass == null ? (listenerClass = classForName("unnamed.ValueListener4")) : listenerClass,
				eventClass == null ? (eventClass = classForName("unnamed.ProgressEvent")) : eventClass
		);
	}

	/**
	 * The listener and event are cast to ValueListener4 and ProgressEvent. Any other type throws
	 * ClassCastException.
	 */
	public final void dispatchEvent(EventListener listener, EventObject event) {
		((ValueListener4)listener).valueChanged((ProgressEvent)event);
	}

	/** Sends the progress event to every listener (the screen navigator calls it so). */
	public final void fire(ProgressEvent event) {
		fireEvent(event);
	}

	public static Class listenerClass;
	public static Class eventClass;

private static Class classForName(String name) {
        
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
        
    }
}
