package unnamed;

import wmt.common.framework.EventOID;

/**
 * Takes the yes-or-no values the terminal gives per event OID, as a read delivers them.
 */
public interface EventValueSink
{
    /** Forgets every value (a new read begins). */
    void reset();

    /** Takes the value of one OID. */
    void setEventValue(boolean value, EventOID eventOID);
}
