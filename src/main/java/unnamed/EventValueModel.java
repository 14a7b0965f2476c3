package unnamed;

import wmt.common.framework.EventOID;

/**
 * Answers a yes-or-no value the terminal gives per event OID (e.g. whether the alarm of that
 * OID is used).
 */
public interface EventValueModel
{
    /** The value of the OID; false for an OID the terminal gave none for. */
    boolean getEventValue(EventOID eventOID);
}
