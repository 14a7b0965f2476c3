package unnamed;

import java.util.EventObject;

/**
 * Event fired by a {@link SessionPacket}, carrying an index value.
 *
 */
public final class ValueEvent
    extends EventObject
{
    /** Index value carried by this event. */
    public int index;

    /** True when the reply is the last of its session (the frame had FLAG_LAST). */
    public boolean last;

    /**
     * Initializes a new <code>ValueEvent</code> instance.
     *
     * @param source  Source of the event.
     * @param index   Index value carried by the event.
     */
    public ValueEvent(SessionPacket source, int index) {
        super(source);
        this.index = index;
    }

    /** Returns the {@link MessageSink} taken from this event's source. */
    public final MessageSink getSourceState() {
        // The cast always succeeds because the constructor accepts only a SessionPacket;
        // takeFromPool is called again on every call.
        return ((SessionPacket)getSource()).takeFromPool();
    }

}
