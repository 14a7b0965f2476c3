package unnamed;

/**
 * Reads and writes the terminal's IP interfaces for a NetworkModel: the interface table of the
 * terminal context (IP_ADDRESS and SUBNET_MASK, one row per interface, the instance being the
 * interface's row number), read in one walk; a write sends the address and mask of every
 * interface the terminal reported.
 */
public final class IpInterfaceTable extends AbstractMessage
{
    /** The most rows the table has: one per InterfaceType row number. */
    private static final int MAX_ROWS = 18;

    private final NetworkModel model;

    public IpInterfaceTable(String name, Bus bus, NodeSource source, NetworkModel model)
    {
        super(name, bus, source);
        Checks.requireNonNull(model);
        this.model = model;
    }

    public final void start(MessageSink sink)
    {
        expectedCount = MAX_ROWS;
        model.beginRead();
        sink.add(new OctetStringValue(getAddress(), Attributes.IP_ADDRESS, 0));
        sink.add(new OctetStringValue(getAddress(), Attributes.SUBNET_MASK, 0));
    }

    public final void applyValues(Object[] values)
    {
        int row = ((DataItem) values[0]).address.getNumber();
        InterfaceType type;
        try
        {
            type = InterfaceType.fromRowNumber(row);
        }
        catch (IllegalArgumentException e)
        {
            reportError("IP interface " + row + ": not an interface the program knows");
            return;
        }
        model.applyInterface(type, toDirection(values[0], type + " IP Address"),
                toDirection(values[1], type + " Subnet Mask"));
    }

    private Direction toDirection(Object value, String object)
    {
        byte[] bytes = ((OctetStringValue) value).data;
        if (bytes.length == 4)
            return new Direction(bytes);
        return new Direction(reportError(object, "Unknown (" + value + ")", "0.0.0.0"));
    }

    public final void fillDirtyParameter(MessageSink sink)
    {
        Interface[] all = model.interfaces();
        for (int i = 0; i < all.length; i++)
        {
            int row = all[i].category.rowNumber;
            OctetStringValue address = new OctetStringValue(writeContext(), Attributes.IP_ADDRESS, row);
            address.data = model.addressOf(all[i]).toBytes();
            sink.add(address);
            OctetStringValue mask = new OctetStringValue(writeContext(), Attributes.SUBNET_MASK, row);
            mask.data = model.maskOf(all[i]).toBytes();
            sink.add(mask);
        }
    }
}
