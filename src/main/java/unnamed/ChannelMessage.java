package unnamed;

/**
 * Reads the band plan of an ODU that reports the low edges of its bands only (one row a Tx band,
 * instance = the band's code): the high edges follow from the Tx/Rx spacing limits
 * (BandModel.addBand).
 */
public final class ChannelMessage extends BandPlanMessage
{
    public ChannelMessage(String name, Bus bus, NodeSource source, BandModel bands)
    {
        super(name, bus, source, bands);
    }

    public final void start(MessageSink sink)
    {
        clearRows();
        expectedCount = ROWS;
        sink.add(new CircuitDetails(getAddress(), Attributes.ODU_BAND_OUTER_LOW, 0));
        sink.add(new CircuitDetails(getAddress(), Attributes.ODU_BAND_INNER_LOW, 0));
    }

    protected final void addBand(TxPriority band, Object[] values)
    {
        bands.addBand(band, ByteFormatter.toDecimal((CircuitDetails) values[0]),
            ByteFormatter.toDecimal((CircuitDetails) values[1]));
    }
}
