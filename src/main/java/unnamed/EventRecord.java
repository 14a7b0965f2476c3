package unnamed;

import wmt.common.framework.EventOID;

/**
 * One entry of the terminal's event log: its position in the log, where and when the event
 * happened, what kind of event it is (its OID, name and severity), its state, whether it was
 * acknowledged, and the further information the terminal gave.
 */
public class EventRecord
{
    /** Position in the log (the row's instance); records that sort equal keep log order by it. */
    public final int index;
    /** Where the event happened ("terminal", a module's context name). */
    public final String location;
    public final String name;
    public final EventState state;
    public final ZonedDate timestamp;
    /** The kind of event. */
    public final TrapEvent event;
    /** The kind of event, as a sort by origin names it. */
    public final TrapEvent origin;
    /** Sort key of the location column: the location. */
    public final String key;
    /** Sort key of the state column: the state. */
    public final EventState category;
    /** The severity's level (1 = critical); lower sorts first. */
    public final int priority;
    public final boolean acknowledged;
    /** The terminal's further information, or "". */
    public final String info;

    public EventRecord(int index, String location, EventState state, ZonedDate timestamp, TrapEvent event,
            boolean acknowledged, String info)
    {
        Checks.requireNonNull(location, state, timestamp, event);
        this.index = index;
        this.location = location;
        this.name = event.name;
        this.state = state;
        this.timestamp = timestamp;
        this.event = event;
        this.origin = event;
        this.key = location;
        this.category = state;
        this.priority = event.severity.level;
        this.acknowledged = acknowledged;
        this.info = info == null ? "" : info;
    }

    /** The same record in another state. */
    public final EventRecord withState(EventState newState)
    {
        return new EventRecord(index, location, newState, timestamp, event, acknowledged, info);
    }

    public final String getName()
    {
        return name;
    }

    public final String getLabel()
    {
        return name;
    }

    public final AlarmSeverity getSeverity()
    {
        return event.severity;
    }

    /** The terminal's further information on this occurrence. */
    public final String getDescription()
    {
        return info;
    }

    public final EventOID getOid()
    {
        return event.oid;
    }

    /** Whether the event was acknowledged (flagged records sort after the others). */
    public final boolean isFlagged()
    {
        return acknowledged;
    }

    public String toString()
    {
        return index + " " + location + " " + name + " " + state;
    }
}
