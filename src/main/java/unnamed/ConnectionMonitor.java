package unnamed;

import wmt.common.framework.EventOID;

/**
 * Follows the alarms an SDH multiplexer card raises from its events (CONNECTION_MONITOR): an
 * OidPoller over the card's alarm model, with the names the card's factory sets it up by.
 */
public final class ConnectionMonitor extends OidPoller
{
    public ConnectionMonitor(Described described, TableRegistry registry, NodeSource node, AlarmStateModel alarms, EventOID oid)
    {
        super(described, registry, node, alarms, oid);
    }

    /** The interval the alarms are evaluated at, in milliseconds. */
    public final void setTimeout(int interval)
    {
        setInterval(interval);
    }

    /** Names the card whose alarms are followed. */
    public final void initialize(String context)
    {
        setContext(context);
    }
}
