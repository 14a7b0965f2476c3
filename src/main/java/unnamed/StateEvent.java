package unnamed;

import java.util.EventObject;

/**
 * Event carrying a {@link ConnectionError}.
 *
 */
public final class StateEvent
    extends EventObject
{
    /**
     * Error carried by this event.
     */
    public ConnectionError state;

    /**
     * Initializes a new <code>StateEvent</code> instance.
     *
     * @param source  Source of the event.
     * @param error   Error carried by the event.
     */
    public StateEvent(Object source, ConnectionError error) {
        super(source);
        // Stored as given; the field is public and can be reassigned after construction.
        state = error;
    }

}
