package unnamed;

/**
 * Reads the band plan of an ODU that reports all four edges of its bands (one row a Tx band,
 * instance = the band's code). An ODU fixed to its band has only that band read: the band it is
 * built for (ODU_TX_BAND) is asked first.
 */
public final class LockedChannelMessage extends AbstractMessage
{
    /** The most rows read: one a Tx band. */
    private static final int ROWS = 2;

    private final BandModel bands;
    private final boolean locked;
    private int only;

    public LockedChannelMessage(String name, Bus bus, NodeSource source, BandModel bands, boolean locked)
    {
        super(name, bus, source);
        Checks.requireNonNull(bands);
        this.bands = bands;
        this.locked = locked;
    }

    public final boolean isWritable()
    {
        return false;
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
        bands.clearBands();
        expectedCount = only > 0 ? 1 : ROWS;
        sink.add(new CircuitDetails(getAddress(), Attributes.ODU_BAND_OUTER_LOW, only));
        sink.add(new CircuitDetails(getAddress(), Attributes.ODU_BAND_INNER_LOW, only));
        sink.add(new CircuitDetails(getAddress(), Attributes.ODU_BAND_INNER_HIGH, only));
        sink.add(new CircuitDetails(getAddress(), Attributes.ODU_BAND_OUTER_HIGH, only));
    }

    public final void applyValues(Object[] values)
    {
        int code = ((DataItem) values[0]).address.getNumber();
        try
        {
            bands.addBandEdges(TxPriority.fromValue(code), ByteFormatter.toDecimal((CircuitDetails) values[0]),
                ByteFormatter.toDecimal((CircuitDetails) values[1]), ByteFormatter.toDecimal((CircuitDetails) values[2]),
                ByteFormatter.toDecimal((CircuitDetails) values[3]));
        }
        catch (RuntimeException e)
        {
            reportError("ODU band plan", "Unknown band (" + code + ")", "none");
        }
    }
}
