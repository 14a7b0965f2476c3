package unnamed;

import wmt.common.framework.EventOID;

/**
 * Describes one kind of event or alarm: its event OID, its number, its label and its severity.
 * Descriptors are ordered by event OID, so parents come before their children.
 */
public class EventDescriptor implements Comparable, Value {
    public final EventOID oid;
    public final int number;
    public final String label;
    public final AlarmSeverity severity;

    public EventDescriptor(EventOID oid, int number, String label, AlarmSeverity severity) {
        this.oid = oid;
        this.number = number;
        this.label = label;
        this.severity = severity;
    }

    public int compareTo(Object o) {
        return oid.compareTo(((EventDescriptor) o).oid);
    }

    public String toString() {
        return label;
    }
}
