/*
 * Listener contract that receives a StatusEvent through onChange, typed as a standard
 * EventListener.
 */
package unnamed;

import java.util.EventListener;

public interface DataChangeListener extends EventListener {

   public void onChange(StatusEvent event);
}
