package unnamed;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Dispatches events to listeners whose listener and event types are loaded by name and cached in
 * listenerClass and eventClass.
 */
public final class AdEventSender extends TypedListenerSupport {

	public AdEventSender() {
		super(listenerClass == null ? (listenerClass = classForName("zi")) : listenerClass,
				eventClass == null ? (eventClass = classForName("adZ")) : eventClass
		);
	}

	/**
	 * The listener and event are cast to zi and adZ. Any other type throws ClassCastException.
	 */
	public final void dispatchEvent(EventListener listener, EventObject event) {
		((zi)listener).valueChanged((adZ)event);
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
