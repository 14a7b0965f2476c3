package unnamed;

/**
 * Reads and writes the settings of the AUX ports of an auxiliary card (PORT_CONFIG): the number
 * of ports (AUX_LINE_COUNT), then a walk of the port table, a row a port (name, type, enabled,
 * rate, character format, clock source, clock edges, interface); a write sends each port's
 * settings, a request a port. A value the model cannot take is reported and the port keeps its
 * default for it.
 */
public final class PortConfigCommand extends AbstractMessage
{
    /** The port objects, in the order a read asks for them. */
    private static final NamedItem2[] COLUMNS = { Attributes.AUX_PORT_NAME, Attributes.AUX_PORT_TYPE,
        Attributes.AUX_PORT_ENABLED, Attributes.AUX_PORT_RATE, Attributes.AUX_PORT_STOP_BITS,
        Attributes.AUX_PORT_DATA_BITS, Attributes.AUX_PORT_PARITY, Attributes.AUX_PORT_CLOCK,
        Attributes.AUX_PORT_TX_EDGE, Attributes.AUX_PORT_RX_EDGE, Attributes.AUX_PORT_INTERFACE };

    private final PortConfigModel model;
    /** The number of ports the card reports. */
    private int count;
    /** The port written last (from 1). */
    private int port;
    /** The number of ports the model was given, -1 before the first read. */
    private int ports = -1;

    public PortConfigCommand(String name, Bus bus, NodeSource node, PortConfigModel model)
    {
        super(name, bus, node);
        Checks.requireNonNull(model);
        this.model = model;
    }

    public void sendCapabilities(MessageSink sink)
    {
        sink.add(new CircuitDetails(getAddress(), Attributes.AUX_LINE_COUNT, 0));
    }

    public void parseCapabilities(Object[] values)
    {
        count = Math.max(0, ((CircuitDetails) values[0]).value);
        // The model gets default ports when the card reports another number of ports; otherwise
        // the ports keep their values (and a write the edits).
        if (count != ports)
        {
            model.resetPort(count);
            ports = count;
        }
        if (count == 0)
            complete();
    }

    public void start(MessageSink sink)
    {
        setState(2);
        expectedCount = count;
        for (int i = 0; i < COLUMNS.length; i++)
            sink.add(COLUMNS[i] == Attributes.AUX_PORT_NAME ? (Object) new DisplayString(getAddress(), COLUMNS[i], 0)
                : new CircuitDetails(getAddress(), COLUMNS[i], 0));
    }

    public void applyValues(Object[] row)
    {
        int number = ((DataItem) row[0]).address.getNumber();
        int at = number - 1;
        if (at < 0 || at >= count)
            return;
        String what = "AUX port " + number;
        model.setPortName(at, ((DisplayString) row[0]).text);
        try
        {
            model.setPortFlag(at, ByteFormatter.parseBoolean(value(row, 2)));
        }
        catch (IllegalArgumentException e)
        {
            reportError(what + " enabled", String.valueOf(value(row, 2)), String.valueOf(model.isPortFlag(at)));
        }
        int stopBits = value(row, 4);
        int dataBits = value(row, 5);
        try
        {
            model.setPortSpeed(at, stopBits, dataBits, SlotKind.fromCode(value(row, 6)));
        }
        catch (IllegalArgumentException e)
        {
            reportError(what + " character format", stopBits + " stop, " + dataBits + " data bits, parity "
                + value(row, 6), String.valueOf(model.getPortSpeedInfo(at)));
        }
        try
        {
            model.setPortType(at, SyncMode.forValue(value(row, 1)));
        }
        catch (RuntimeException e)
        {
            reportError(what + " type", String.valueOf(value(row, 1)), model.getPortType(at).toString());
        }
        int rate = value(row, 3);
        if (model.getPortType(at) == SyncMode.ASYNC && model.isRateAllowed(at, rate))
            model.setPortRate(at, rate);
        else if (model.getPortType(at) == SyncMode.ASYNC)
            reportError(what + " rate", String.valueOf(rate), String.valueOf(model.getPortRate(at)));
        try
        {
            model.setPortMode(at, rz.fromIndex(value(row, 7)));
            model.setPortProfile(at, EdgeType.fromValue(value(row, 8)));
            model.setPortAlternate(at, EdgeType.fromValue(value(row, 9)));
            model.setPortFilter(at, NP.fromCode(value(row, 10)));
        }
        catch (IllegalArgumentException e)
        {
            reportError(what + " clock or interface: " + e.getMessage());
        }
    }

    private static int value(Object[] row, int column)
    {
        return column < row.length ? ((CircuitDetails) row[column]).value : 0;
    }

    public void fillDirtyParameter(MessageSink sink)
    {
        count = Math.min(count, model.getPortCount());
        port = 0;
        next(sink);
    }

    public void next(MessageSink sink)
    {
        if (++port > count)
        {
            complete();
            return;
        }
        int at = port - 1;
        DisplayString name = new DisplayString(writeContext(), Attributes.AUX_PORT_NAME, port);
        name.setNonNullText(model.getPortName(at));
        sink.add(name);
        sink.add(item(Attributes.AUX_PORT_TYPE, model.getPortType(at).code));
        sink.add(item(Attributes.AUX_PORT_ENABLED, ByteFormatter.format(model.isPortFlag(at))));
        if (model.getPortType(at) == SyncMode.ASYNC)
            sink.add(item(Attributes.AUX_PORT_RATE, model.getPortRate(at)));
        TimeSlot format = model.getPortSpeedInfo(at);
        if (format != null)
        {
            sink.add(item(Attributes.AUX_PORT_STOP_BITS, format.start));
            sink.add(item(Attributes.AUX_PORT_DATA_BITS, format.stop));
            sink.add(item(Attributes.AUX_PORT_PARITY, format.kind.code));
        }
        sink.add(item(Attributes.AUX_PORT_CLOCK, model.getPortMode(at).code));
        sink.add(item(Attributes.AUX_PORT_TX_EDGE, model.getPortProfile(at).code));
        sink.add(item(Attributes.AUX_PORT_RX_EDGE, model.getPortAlternate(at).code));
        sink.add(item(Attributes.AUX_PORT_INTERFACE, model.getPortFilter(at).code));
    }

    private CircuitDetails item(NamedItem2 object, int value)
    {
        CircuitDetails item = new CircuitDetails(writeContext(), object, port);
        item.value = value;
        return item;
    }
}
