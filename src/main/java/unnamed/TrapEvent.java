package unnamed;

import wmt.common.framework.EventOID;

/**
 * A kind of event the terminal reports: its event OID, its name, its number, its severity and a
 * description (null when the terminal gives none).
 */
public class TrapEvent extends EventDescriptor
{
    /** The event's name as the terminal reports it. */
    public final String name;

    /** What the event means, or null. */
    public final String description;

    public TrapEvent(EventOID oid, String name, int number, AlarmSeverity severity, String description)
    {
        super(oid, number, name, severity);
        Checks.requireNonNull(oid, name, severity);
        this.name = name;
        this.description = description;
    }
}
