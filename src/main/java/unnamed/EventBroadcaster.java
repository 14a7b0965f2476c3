/*
 * Keeps a Swing EventListenerList of RangeEvent listeners and delivers a ResultEvent built from
 * fireEvent's four arguments to each of them.
 */
package unnamed;

import javax.swing.event.EventListenerList;

public final class EventBroadcaster {
    public EventListenerList listeners;

    public EventBroadcaster() {
        this.listeners = new EventListenerList();
    }

    public final void addListener(final RangeEvent rangeEvent) {
        if (rangeEvent == null) {
            throw new NullPointerException();
        }
        // Removing before adding means registering the same listener twice leaves a single entry,
        // so it is notified once per event.
        this.listeners.remove(RangeEvent.class, rangeEvent);
        this.listeners.add(RangeEvent.class, rangeEvent);
    }

    public final void removeListener(final RangeEvent rangeEvent) {
        if (rangeEvent == null) {
            throw new NullPointerException();
        }
        this.listeners.remove(RangeEvent.class, rangeEvent);
    }

    public final void fireEvent(final Object o, final String s, final Status status, final String[] array) {
        // One event object is built per call and shared by every listener.
        final ResultEvent rangeEvent = new ResultEvent(o, s, status, array);
        final Object[] listenerList = this.listeners.getListenerList();
        // getListenerList holds pairs of class and listener, so i steps by 2 and i + 1 is the
        // listener. Starting at the end notifies the most recently added listener first.
        for (int i = listenerList.length - 2; i >= 0; i -= 2) {
            if (listenerList[i] == RangeEvent.class) {
                ((RangeEvent) listenerList[i + 1]).fireChange(rangeEvent);
            }
        }
    }
}
