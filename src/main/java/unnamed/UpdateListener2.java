/*
 * Event listener type whose single method receives a StateChange update.
 */
package unnamed;

import java.util.EventListener;

public interface UpdateListener2 extends EventListener {
    void onUpdate(StateChange updateevent);
}
