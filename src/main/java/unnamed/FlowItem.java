package unnamed;

import wmt.common.framework.EventOID;

/**
 * One alarm definition held by a module's alarm view (CompositeView), as read from the terminal.
 */
public class FlowItem extends ProductEntry
{
    public FlowItem(EventOID oid, int number, String label, AlarmSeverity severity)
    {
        super(oid, number, label, severity);
    }
}
