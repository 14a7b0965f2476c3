package unnamed;

import wmt.common.framework.EventOID;

/**
 * The event set of a protection card's status events (EventOidPanel): the alarm type of an
 * event's OID and the alarm types raised now.
 */
public interface EventOidSource extends ChangeListener4
{
    /** The alarm type of the alarm of this event OID, or null when no rule covers it. */
    AlarmType typeOf(EventOID oid);

    /** The alarm types raised now. */
    AlarmType[] getActiveTypes();
}
