/*
 * Listener contract through which ValueEvent2 events are delivered by onEvent.
 */
package unnamed;

import java.util.EventListener;

public interface BridgeEventListener extends EventListener {
    void onEvent(ValueEvent2 e);
}
