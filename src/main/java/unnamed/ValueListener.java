/*
 * Marker listener type: it extends EventListener and declares no methods.
 */
package unnamed;

import java.util.EventListener;

public interface ValueListener extends EventListener {}
