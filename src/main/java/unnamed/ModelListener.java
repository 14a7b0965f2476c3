package unnamed;

import java.util.EventListener;

/**
 * Listener of a component model: receives each ValueEvent3 (what changed and its payload) that
 * the model posts through its UIEventDispatcher.
 */
public interface ModelListener extends EventListener {

    void onEvent(ValueEvent3 event);
}
