package unnamed;

import wmt.common.framework.EventOID;

/**
 * Follows the terminal's event log for a protection card's status events: an EventMonitor over
 * the card's status event set.
 */
public final class StatusEventView extends EventMonitor
{
    public StatusEventView(Context described, TableRegistry registry, NodeSource node, EventOidSource events,
            EventOID oid)
    {
        super(described, registry, node, events, oid);
    }

    /** The status event set this view follows for. */
    public EventOidSource getEvents()
    {
        return (EventOidSource) events;
    }
}
