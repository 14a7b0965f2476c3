package unnamed;

import wmt.common.framework.EventOID;

/**
 * An alarm of the terminal as the alarm actions hold it: its number (the terminal's id of the
 * alarm) and its event OID.
 */
public interface Alarm
{
    /** The terminal's number of the alarm (its index in the alarm states). */
    int getNumber();

    EventOID getOid();
}
