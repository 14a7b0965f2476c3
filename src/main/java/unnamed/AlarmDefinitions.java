package unnamed;

import wmt.common.framework.EventOID;

/**
 * The alarms alarm actions may name: each looked up by its number or by its event OID (null
 * when there is none).
 */
public interface AlarmDefinitions
{
    Alarm getDefinition(int number);

    Alarm getDefinition(EventOID oid);
}
