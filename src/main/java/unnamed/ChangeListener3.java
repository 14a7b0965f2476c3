/*
 * Listener contract for a single change notification with no arguments.
 */
package unnamed;

import java.util.EventListener;

public interface ChangeListener3 extends EventListener {

    public void onChange();
}
