/*
 * Reads a node's Tx band setting into a BandAccess. start queues one read of ODU_TX_BAND for the
 * node's address. applyValues passes the first reply's value through ByteFormatter.toUnsigned and
 * TxPriority.fromValue, stores the result as the priority, then completes.
 */
package unnamed;

public final class BandOperation
    extends AbstractMessage
{
    private final BandAccess bandAccess;

    public BandOperation(String name, Bus radioBus, NodeSource address, BandAccess bandAccess)
    {
        super(name, radioBus, address);
        Checks.requireNonNull(bandAccess);
        this.bandAccess = bandAccess;
    }

    public final void start(MessageSink transport)
    {
        CircuitDetails packet = new CircuitDetails(getAddress(), Attributes.ODU_TX_BAND, 0);
        transport.add(packet);
    }

    public final void applyValues(Object[] messages)
    {
        CircuitDetails reply = (CircuitDetails)messages[0];
        try
        {
            this.bandAccess.setPriority(TxPriority.fromValue(ByteFormatter.toUnsigned(reply.value)));
        }
        catch (Exception e)
        {
            // Any exception from the conversion or the store is reported with the raw reply value
            // and the band type's name, and the operation still completes.
            CodedEnum band = this.bandAccess.getBandType();
            reportError("ODU Tx Band", "Unknown (" + reply.value + ")", band.name);
        }
        complete();
    }
}
