/*
 * Filter predicate base that also notifies listeners: subclasses decide which event records pass,
 * callers register ValueChangeListener2 objects, and notifyListeners fires one Event3 built once
 * from this source and the tag text.
 */
package unnamed;

public abstract class EventSource implements FilterPredicate {

    private final Event3 tag;

    public EventSource(final String tagContent) {
        if (tagContent == null) {
            throw new NullPointerException();
        }

        this.listeners  = new ListenerList();
        this.tag        = new Event3(this, tagContent);
    }

    public abstract boolean accepts(final EventRecord eventRecord);

    public final void onItemAdded(final ValueChangeListener2 l) {
        listeners.add(l);
    }

    public final void onItemRemoved(final ValueChangeListener2 l) {
        listeners.remove(l);
    }

    public final void notifyListeners() {
        listeners.fire(tag);
    }

    private ListenerList listeners;
}
