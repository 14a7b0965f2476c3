package unnamed;

import java.util.Arrays;

/**
 * Reads the modem options of a radio link module (one row an option, instance from 1: its
 * capacity, bandwidth and modulation, and whether it is licensed) into its option table. A
 * standard module does not report licensing: its options are all usable.
 */
public final class IdentificationUpdater extends AbstractMessage
{
    /** The most options read. */
    private static final int ROWS = 64;

    private final oW options;
    private final boolean standard;

    public IdentificationUpdater(String name, Bus bus, NodeSource source, oW options, boolean standard)
    {
        super(name, bus, source);
        Checks.requireNonNull(options);
        this.options = options;
        this.standard = standard;
    }

    public final boolean isWritable()
    {
        return false;
    }

    public final void start(MessageSink sink)
    {
        options.clear();
        expectedCount = ROWS;
        sink.add(new CircuitDetails(getAddress(), Attributes.CAPACITY_OPTION, 0));
        sink.add(new CircuitDetails(getAddress(), Attributes.BANDWIDTH_OPTION, 0));
        sink.add(new CircuitDetails(getAddress(), Attributes.MODULATION_OPTION, 0));
        if (!standard)
            sink.add(new CircuitDetails(getAddress(), Attributes.OPTION_LICENSED, 0));
    }

    public final void applyValues(Object[] values)
    {
        int row = ((DataItem) values[0]).address.getNumber();
        int code = ((CircuitDetails) values[0]).value;
        ModemCapacity capacity;
        BandwidthModulationSetting setting;
        try
        {
            capacity = ModemCapacity.forValue(code);
        }
        catch (RuntimeException e)
        {
            reportError("Modem option " + row + " capacity", "Unknown (" + code + ")", "none");
            return;
        }
        int modulation = ((CircuitDetails) values[2]).value;
        try
        {
            setting = BandwidthModulationSetting.create(modulation, ByteFormatter.toDecimal((CircuitDetails) values[1]));
        }
        catch (RuntimeException e)
        {
            reportError("Modem option " + row + " modulation", "Unknown (" + modulation + ")", "none");
            return;
        }
        boolean licensed = true;
        if (!standard)
        {
            int flag = ((CircuitDetails) values[3]).value;
            try
            {
                licensed = ByteFormatter.toBoolean(flag);
            }
            catch (RuntimeException e)
            {
                licensed = false;
                reportError("Modem option " + row + " licence", "Unknown (" + flag + ")", "false");
            }
        }
        if (!has(capacity, setting))
            options.put(capacity, setting, capacity.nominalCount, licensed);
    }

    private boolean has(ModemCapacity capacity, BandwidthModulationSetting setting)
    {
        return Arrays.asList(options.getRoutes()).contains(capacity)
            && Arrays.asList(options.getEntries(capacity)).contains(setting);
    }
}
