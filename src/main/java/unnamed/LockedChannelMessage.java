package unnamed;

/**
 * Reads the band plan of an ODU that reports all four edges of its bands (one row a Tx band,
 * instance = the band's code). An ODU fixed to its band has only that band read: the band it is
 * built for (ODU_TX_BAND) is asked first.
 */
public final class LockedChannelMessage extends BandPlanMessage
{
    private final boolean locked;
    private int only;

    public LockedChannelMessage(String name, Bus bus, NodeSource source, BandModel bands, boolean locked)
    {
        super(name, bus, source, bands);
        this.locked = locked;
    }

    public final void sendCapabilities(MessageSink sink)
    {
        only = 0;
        if (locked)
            sink.add(new CircuitDetails(getAddress(), Attributes.ODU_TX_BAND, 0));
    }

    public final void parseCapabilities(Object[] values)
    {
        if (values.length > 0)
            only = ((CircuitDetails) values[0]).value;
    }

    public final void start(MessageSink sink)
    {
        clearRows();
        expectedCount = only > 0 ? 1 : ROWS;
        sink.add(new CircuitDetails(getAddress(), Attributes.ODU_BAND_OUTER_LOW, only));
        sink.add(new CircuitDetails(getAddress(), Attributes.ODU_BAND_INNER_LOW, only));
        sink.add(new CircuitDetails(getAddress(), Attributes.ODU_BAND_INNER_HIGH, only));
        sink.add(new CircuitDetails(getAddress(), Attributes.ODU_BAND_OUTER_HIGH, only));
    }

    protected final void addBand(TxPriority band, Object[] values)
    {
        bands.addBandEdges(band, ByteFormatter.toDecimal((CircuitDetails) values[0]),
            ByteFormatter.toDecimal((CircuitDetails) values[1]), ByteFormatter.toDecimal((CircuitDetails) values[2]),
            ByteFormatter.toDecimal((CircuitDetails) values[3]));
    }
}
