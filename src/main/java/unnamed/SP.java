package unnamed;

import java.util.EventListener;

/**
 * Listener of a channel-started model (kn): told of each start/stop result as a ModelEvent.
 */
public interface SP extends EventListener
{
    void modelChanged(ModelEvent event);
}
