package unnamed;

/**
 * The terminal's IP interfaces, read from its interface table (IP_ADDRESS in the terminal
 * context, one row per interface, the instance being the interface's row number): which
 * interface has an address, and the address of an interface. Read while the model is attached.
 */
public final class ComponentResolver extends BaseComponent
{
    private final RowSource table;
    private final Callback onRead = new Callback()
    {
        public void run()
        {
            fireDataChanged();
        }
    };

    public ComponentResolver(Described described, Connector registry)
    {
        super(described);
        Checks.requireNonNull(registry);
        table = registry.getList(Source.create(ProtectionContext.TERMINAL, new NamedItem2[] { Attributes.IP_ADDRESS }));
    }

    public void onAttach()
    {
        table.itemAdded(onRead);
    }

    public void onDetach()
    {
        table.itemChanged(onRead);
    }

    /** The interface that has the address, or null when none has it (or the table is not read). */
    public final InterfaceDescriptor findInterface(Direction address)
    {
        if (address == null)
            return null;
        for (int row = 0; row < table.getRowCount(); row++)
        {
            Direction at = addressAt(row);
            if (address.equals(at))
                return new Row(row);
        }
        return null;
    }

    /** The interface of the type, or null when the terminal does not report it. */
    public final InterfaceDescriptor findInterface(InterfaceType type)
    {
        if (type == null)
            return null;
        for (int row = 0; row < table.getRowCount(); row++)
            if (typeAt(row) == type)
                return new Row(row);
        return null;
    }

    /**
     * The address of the interface; for an unknown interface (null) the address the model is
     * connected to.
     */
    public final Direction toDirection(InterfaceDescriptor descriptor)
    {
        Direction address = descriptor == null ? null : descriptor.getAddress();
        return address != null ? address : PowerSource.getInstance().direction;
    }

    private InterfaceType typeAt(int row)
    {
        int number = ((ListEntry) table).getInstance(row).getNumber();
        try
        {
            return InterfaceType.fromRowNumber(number);
        }
        catch (IllegalArgumentException e)
        {
            return InterfaceType.UNKNOWN_INTERFACE;
        }
    }

    private Direction addressAt(int row)
    {
        Object value;
        try
        {
            value = table.getValueAt(row, Attributes.IP_ADDRESS);
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
        byte[] bytes = value instanceof ByteBlock ? ((ByteBlock) value).bytes : null;
        return bytes != null && bytes.length == 4 ? new Direction(bytes) : null;
    }

    /** One row of the interface table. */
    private final class Row implements InterfaceDescriptor
    {
        private final int row;

        Row(int row)
        {
            this.row = row;
        }

        public InterfaceType getCategory()
        {
            return typeAt(row);
        }

        public Direction getAddress()
        {
            return addressAt(row);
        }

        public String toString()
        {
            return getCategory() + " " + getAddress();
        }
    }
}
