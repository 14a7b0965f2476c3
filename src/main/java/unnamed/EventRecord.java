package unnamed;

import wmt.common.framework.EventOID;

/**
 * One entry of the terminal's event log: its position in the log, where and when the event
 * happened, its name and its state. Each event category has its own record class, which gives
 * the severity, description, OID and flag of its events.
 */
public abstract class EventRecord
{
    /** Position in the log; records that sort equal keep log order by it. */
    public final int index;
    public final String location;
    public final String name;
    public final EventState state;
    public final ZonedDate timestamp;

    protected EventRecord(int index, String location, String name, EventState state, ZonedDate timestamp)
    {
        this.index = index;
        this.location = location;
        this.name = name;
        this.state = state;
        this.timestamp = timestamp;
    }

    public final String getName()
    {
        return name;
    }

    public abstract AlarmSeverity getSeverity();

    public abstract String getDescription();

    public abstract EventOID getOid();

    /** Whether the record is marked (flagged records sort after the others). */
    public abstract boolean isFlagged();
}
