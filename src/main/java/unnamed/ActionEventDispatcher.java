package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;
import java.util.EventObject;

/**
 * A dispatcher for {@link java.awt.event.ActionEvent} delivery.
 */
public final class ActionEventDispatcher extends TypedListenerSupport {

	/**
	 * The listener type to which events are dispatched.
	 */
	private static Class listenerClass;

	/**
	 * The event type dispatched.
	 */
	private static Class eventClass;

	/**
	 * Constructs a dispatcher whose listener and event types are initialized
	 * through reflection.
	 */
	public ActionEventDispatcher() {
		// Both Class objects are loaded on the first construction and cached in static fields.
		// Later constructions reuse them.
		super((listenerClass != null) ? listenerClass
											  :
											  (listenerClass =
													   loadClass4("java.awt.event.ActionListener")),
				(eventClass != null) ? eventClass
									 :
									 (eventClass =
											  loadClass4("java.awt.event.ActionEvent")));
	}

	/* (non-Javadoc)
	 * @see unnamed.TypedListenerSupport#dispatchEvent(java.util.EventListener, java.util.EventObject)
	 */
	public final void dispatchEvent(EventListener listener, EventObject event) {
		((ActionListener) listener).actionPerformed((ActionEvent) event);
	}

	/**
	 * Loads a class, throwing any CNFE as an NCDFE.
	 *
	 * @param name The full (dotted) class name to load
	 *
	 * @return The equivalent Class to Class.forName(name)
	 */
	private static Class loadClass4(String name) {
		// Class.forName returns the same Class each time for this loader, so loading twice gives
		// the same result.
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// The checked ClassNotFoundException is turned into an error, keeping it as the cause,
			// so constructors need no throws clause.
			throw (NoClassDefFoundError) (new NoClassDefFoundError()).
			initCause(e);
		}
	}
}
