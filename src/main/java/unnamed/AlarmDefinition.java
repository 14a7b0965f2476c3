package unnamed;

import wmt.common.framework.EventOID;

/**
 * The definition of one alarm of a module, as the terminal lists it: its event OID, its number
 * (the index of its state in the module's alarm states), its name and its severity. Two
 * definitions are equal when their number and OID are.
 */
public class AlarmDefinition extends TrapEvent implements Alarm
{
    public AlarmDefinition(EventOID oid, int number, String label, AlarmSeverity severity)
    {
        super(oid, label, number, severity, null);
    }

    public final int getNumber()
    {
        return number;
    }

    public final EventOID getOid()
    {
        return oid;
    }

    public boolean equals(Object o)
    {
        return o instanceof AlarmDefinition && ((AlarmDefinition) o).number == number
            && ((AlarmDefinition) o).oid.equals(oid);
    }

    public int hashCode()
    {
        return 31 * number + oid.hashCode();
    }
}
