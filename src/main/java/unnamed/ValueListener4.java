package unnamed;

import java.util.EventListener;

/**
 * Listener for value events.
 */
public interface ValueListener4 extends EventListener {
    /**
     * Called when a value event occurs.
     * 
     * @param event the event
     */
    void valueChanged(ProgressEvent event);

    void addListener(ValueChangeListener2 listener);

    void removeListener(ValueChangeListener2 listener);
}
