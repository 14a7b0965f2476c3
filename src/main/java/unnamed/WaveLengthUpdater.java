package unnamed;

/** Reads what the ODU of a radio link offers into its WaveLength. */
public final class WaveLengthUpdater extends AbstractMessage
{
    private final WaveLength model;

    public WaveLengthUpdater(String name, Bus bus, NodeSource source, WaveLength model)
    {
        super(name, bus, source);
        Checks.requireNonNull(model);
        this.model = model;
    }

    public final boolean isWritable()
    {
        return false;
    }

    public final void start(MessageSink sink)
    {
        sink.add(new CircuitDetails(getAddress(), Attributes.ODU_EXPLICIT_EDGES, 0));
        sink.add(new CircuitDetails(getAddress(), Attributes.ODU_BAND_LOCKED, 0));
        sink.add(new CircuitDetails(getAddress(), Attributes.ODU_BAND_SELECTABLE, 0));
    }

    public final void applyValues(Object[] values)
    {
        model.setFlags(flag(values[0], "ODU band edges"), flag(values[1], "ODU band locked"),
            flag(values[2], "ODU band selectable"));
        finish();
    }

    private boolean flag(Object value, String object)
    {
        int code = ((CircuitDetails) value).value;
        try
        {
            return ByteFormatter.toBoolean(code);
        }
        catch (IllegalArgumentException e)
        {
            reportError(object, "Unknown (" + code + ")", "false");
            return false;
        }
    }
}
