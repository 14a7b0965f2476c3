package unnamed;

import javax.swing.event.EventListenerList;

/**
 * The Class EventBroadcaster2.
 */
public class EventBroadcaster2 {
	
	/** The listeners. */
	private EventListenerList listeners = new EventListenerList();
	
	/** The source. */
	private final Object source;
	
	/** The name. */
	public String name;

	/**
	 * Instantiates a new event broadcaster2.
	 * 
	 * @param source the source
	 * @param name the name
	 */
	public EventBroadcaster2(Object source, String name) {
		this.source = source;
		this.name = name;
	}

	/**
	 * Adds the listener. A listener that is already registered is moved
	 * so it is registered only once.
	 * 
	 * @param listener the listener
	 */
	public final void addListener(DataChangeListener listener) {
		assert listener != null;
		// Removing first keeps a repeated add to one entry and moves that listener to the end of
		// the list, so it is notified first.
		listeners.remove(DataChangeListener.class, listener);
		listeners.add(DataChangeListener.class, listener);
	}

	/**
	 * Removes the listener.
	 * 
	 * @param listener the listener
	 */
	public final void removeListener(DataChangeListener listener) {
		assert listener != null;
		listeners.remove(DataChangeListener.class, listener);
	}

	/**
	 * Fire event.
	 * 
	 * @param event the event
	 */
	public final void fireEvent(StatusEvent event) {
		// The array holds class and listener pairs, e.g. [DataChangeListener.class, l1,
		// DataChangeListener.class, l2]. Walking from index length - 2 down in steps of two
		// notifies l2 before l1. Adds and removes during firing build a new array, so this loop
		// still sees the old one.
		Object rawListeners[] = listeners.getListenerList();
		for (int i = rawListeners.length - 2; i >= 0; i -= 2) {
			if (rawListeners[i] == DataChangeListener.class) {
				((DataChangeListener) rawListeners[i + 1]).onChange(event);
			}
		}
	}

	/**
	 * Clear listeners.
	 */
	public final void clearListeners() {
		// A fire already in progress keeps walking the old list.
		listeners = new EventListenerList();
	}

	/**
	 * Fire default event.
	 */
	public final void fireDefaultEvent() {
		// Type 1 carries no strings.
		fireEvent(createEvent(1, null));
	}

	/**
	 * Fire with strings.
	 * 
	 * @param s the strings
	 */
	public final void fireWithStrings(String s[]) {
		// Type 2 passes the array on as given, null included.
		fireEvent(createEvent(2, s));
	}

	/**
	 * Creates the event.
	 * 
	 * @param eventType the event type
	 * @param s the strings
	 * 
	 * @return the status event
	 */
	private StatusEvent createEvent(int eventType, String[] s) {
		return new StatusEvent(source, name, eventType, s);
	}
}
