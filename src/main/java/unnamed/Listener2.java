package unnamed;

import java.util.EventListener;

/**
 * Marker type with no methods of its own; it only extends EventListener.
 */
public interface Listener2 extends EventListener {
}
