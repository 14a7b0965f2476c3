package unnamed;

import java.util.EventListener;

/**
 * A listener for state events.
 */
public interface ValueListener3
    extends EventListener
{
    /**
     * Processes the state event.
     */
    void onEvent(StateEvent event);
}
