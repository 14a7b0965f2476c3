package unnamed;

/**
 * Reads the band plan of an ODU that reports the low edges of its bands only (one row a Tx band,
 * instance = the band's code): the high edges follow from the Tx/Rx spacing limits
 * (BandModel.addBand).
 */
public final class ChannelMessage extends AbstractMessage
{
    /** The most rows read: one a Tx band. */
    private static final int ROWS = 2;

    private final BandModel bands;

    public ChannelMessage(String name, Bus bus, NodeSource source, BandModel bands)
    {
        super(name, bus, source);
        Checks.requireNonNull(bands);
        this.bands = bands;
    }

    public final boolean isWritable()
    {
        return false;
    }

    public final void start(MessageSink sink)
    {
        bands.clearBands();
        expectedCount = ROWS;
        sink.add(new CircuitDetails(getAddress(), Attributes.ODU_BAND_OUTER_LOW, 0));
        sink.add(new CircuitDetails(getAddress(), Attributes.ODU_BAND_INNER_LOW, 0));
    }

    public final void applyValues(Object[] values)
    {
        int code = ((DataItem) values[0]).address.getNumber();
        try
        {
            bands.addBand(TxPriority.fromValue(code), ByteFormatter.toDecimal((CircuitDetails) values[0]),
                ByteFormatter.toDecimal((CircuitDetails) values[1]));
        }
        catch (RuntimeException e)
        {
            reportError("ODU band plan", "Unknown band (" + code + ")", "none");
        }
    }
}
