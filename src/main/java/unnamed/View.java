package unnamed;

/**
 * One record (row) of a table model, made by a ViewFactory for an instance index (BinEntry,
 * DayRecord, RemoteEndpointRow, VlanMembershipHolder); it declares nothing.
 */
public interface View extends Base
{
}
