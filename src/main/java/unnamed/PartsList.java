package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The parts of the terminal's modules, read from the terminal: one row per module slot (the
 * slot, the module type, its part number, serial number and hardware revision), and the
 * terminal's software version.
 */
public final class PartsList extends ObservableTableModel
{
    /** The most module slots read. */
    private static final int MAX_SLOTS = 16;

    private String version = "";

    public PartsList(Described described)
    {
        super(described);
        addColumn("Slot", false, null);
        addColumn("Module", false, null);
        addColumn("Part Number", false, null);
        addColumn("Serial Number", false, null);
        addColumn("Hardware Revision", false, null);
    }

    /** The terminal's software version. */
    public final String getVersion()
    {
        return version;
    }

    public final boolean isLoaded()
    {
        return hasValue();
    }

    /** The rows, each {slot, module, part number, serial number, hardware revision}. */
    public final String[][] getParts()
    {
        int rows = getTableModel().getRowCount();
        String[][] parts = new String[rows][5];
        for (int row = 0; row < rows; row++)
            for (int column = 0; column < 5; column++)
                parts[row][column] = String.valueOf(valueAt(row, column));
        return parts;
    }

    public final Object getCell(int row, int column)
    {
        return valueAt(row, column);
    }

    public final void onRowsChanged()
    {
        // The parts cannot be edited.
        assert false;
    }

    private void apply(String version, List rows)
    {
        this.version = version;
        fireInserted();
        for (int i = 0; i < rows.size(); i++)
            setRows((Object[]) rows.get(i));
        initialize();
        fireDataChanged();
    }

    /** Reads the parts table at idu in one walk, then the terminal's software version. */
    public static final class Reader extends AbstractMessage
    {
        private static final ContextSpec IDU = ContextSpec.parse("idu", true);
        private final PartsList model;
        private final List rows = new ArrayList();

        public Reader(String name, Bus bus, NodeSource source, PartsList model)
        {
            super(name, bus, source);
            Checks.requireNonNull(model);
            this.model = model;
        }

        public final void sendCapabilities(MessageSink sink)
        {
            rows.clear();
            expectedCount = MAX_SLOTS;
            sink.add(new CircuitDetails(IDU, Attributes.MODULE_TYPE, 0));
            sink.add(new DisplayString(IDU, Attributes.PART_NUMBER, 0));
            sink.add(new DisplayString(IDU, Attributes.SERIAL_NUMBER, 0));
            sink.add(new DisplayString(IDU, Attributes.HARDWARE_REVISION, 0));
        }

        public final void parseCapabilities(Object[] values)
        {
            int slot = ((DataItem) values[0]).address.getNumber();
            int code = ((CircuitDetails) values[0]).value;
            String module;
            try
            {
                module = PlugInType.forCode(PlugInType.class, code).name;
            }
            catch (IllegalArgumentException e)
            {
                module = reportError("Module type of slot " + slot, "code " + code, "Unknown");
            }
            rows.add(new Object[] { "Slot " + slot, module, ((DisplayString) values[1]).text,
                ((DisplayString) values[2]).text, ((DisplayString) values[3]).text });
        }

        public final void start(MessageSink sink)
        {
            sink.add(new DisplayString(getAddress(), Attributes.VERSION, 0));
        }

        public final void applyValues(Object[] values)
        {
            model.apply(((DisplayString) values[0]).text, new ArrayList(rows));
        }
    }
}
