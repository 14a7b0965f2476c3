package unnamed;

/**
 * Reads the capacity, bandwidth and modulation a radio link's modem runs with into its
 * LtuConfiguration, and writes them when they were changed.
 */
public final class ModemSettingsMessage extends AbstractMessage
{
    private final LtuConfiguration model;

    public ModemSettingsMessage(String name, Bus bus, NodeSource source, LtuConfiguration model)
    {
        super(name, bus, source);
        Checks.requireNonNull(model);
        this.model = model;
    }

    public final void start(MessageSink sink)
    {
        sink.add(new CircuitDetails(getAddress(), Attributes.MODEM_CAPACITY, 0));
        sink.add(new CircuitDetails(getAddress(), Attributes.MODEM_BANDWIDTH, 0));
        sink.add(new CircuitDetails(getAddress(), Attributes.MODULATION, 0));
    }

    public final void applyValues(Object[] values)
    {
        int code = ((CircuitDetails) values[0]).value;
        int modulation = ((CircuitDetails) values[2]).value;
        try
        {
            model.setRead(ModemCapacity.forValue(code),
                BandwidthModulationSetting.create(modulation, ByteFormatter.toDecimal((CircuitDetails) values[1])));
        }
        catch (RuntimeException e)
        {
            reportError("Modem configuration", "Unknown (" + code + ", " + modulation + ")", "none");
        }
        finish();
    }

    public final void fillDirtyParameter(MessageSink sink)
    {
        ModemCapacity capacity = model.capacity();
        BandwidthModulationSetting setting = model.current();
        if (capacity == null || setting == null)
            return;
        CircuitDetails item = new CircuitDetails(writeContext(), Attributes.MODEM_CAPACITY, 0);
        item.value = capacity.code;
        sink.add(item);
        item = new CircuitDetails(writeContext(), Attributes.MODEM_BANDWIDTH, 0);
        item.value = setting.bandwidth.movePointRight(3).intValue();
        sink.add(item);
        item = new CircuitDetails(writeContext(), Attributes.MODULATION, 0);
        item.value = setting.getModulationIndex();
        sink.add(item);
    }
}
