package unnamed;

/**
 * One record (row) of a table model, made by a ViewFactory for an instance index (BinEntry,
 * DayRecord, RemoteEndpointRow, VlanMembershipHolder).
 */
public interface View extends Base
{
    /** The objects of the record, in the order a request for the record lists them. */
    EventBatch getProbeSet();
}
