package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * The terminal's licence, read from the terminal: its serial number and status, the terminal's
 * message about the last licence file sent, the capacity it licenses against what is used, and
 * the licensed capabilities (a table: name, LicenseStatus). Nothing here decides what is
 * licensed: every value is the terminal's.
 */
public final class License extends ObservableTableModel implements LicenseModel
{
    /** The most capability rows read. */
    private static final int MAX_CAPABILITIES = 64;

    private String serialNumber = "";
    private String status = "";
    private String message;
    private ModemCapacity licensedCapacity = ModemCapacity.UNKNOWN;
    private int licensedChannels;
    private int usedBandwidth;
    private int usedChannels;
    private Reader reader;

    public License(Described described)
    {
        super(described);
        addColumn("Capability", false, null);
        addColumn("Licensed", false, null);
    }

    /** Reads the licence through the binder, now and whenever the model is reset. */
    public final void setReader(Reader reader)
    {
        Checks.requireNonNull(reader);
        this.reader = reader;
        addListener(reader);
    }

    /** Reads the licence from the terminal again (e.g. after a licence file was sent). */
    public final void reload()
    {
        if (reader != null)
            reader.load();
    }

    public final boolean isLoaded()
    {
        return hasValue();
    }

    public final String getSerialNumber()
    {
        return serialNumber;
    }

    /** The licence's status as the terminal words it. */
    public final String getStatus()
    {
        return status;
    }

    public final String getStatusText()
    {
        return status;
    }

    /** The terminal's message about the last licence file sent, or null when it has none. */
    public final String getStatusMessage()
    {
        return message;
    }

    public final ModemCapacity getLicensedCapacity()
    {
        return licensedCapacity;
    }

    public final int getLicensedChannels()
    {
        return licensedChannels;
    }

    /** The bandwidth in use, in Mbps. */
    public final int getUsedBandwidth()
    {
        return usedBandwidth;
    }

    public final int getUsedChannels()
    {
        return usedChannels;
    }

    /** The kind of channel the capacity is counted in. */
    public final StatSource getCapacityUnit()
    {
        return licensedCapacity.family;
    }

    public final TableModel getCapabilitiesModel()
    {
        return getTableModel();
    }

    public final ListSelectionModel getCapabilitiesSelectionModel()
    {
        return getSelectionModel();
    }

    public final Object getCell(int row, int column)
    {
        return valueAt(row, column);
    }

    public final void onRowsChanged()
    {
        // The capabilities cannot be edited.
        assert false;
    }

    /** Takes what the binder read. */
    private void apply(String serialNumber, String status, String message, ModemCapacity capacity, int channels,
            int usedBandwidth, int usedChannels, List capabilities)
    {
        this.serialNumber = serialNumber;
        this.status = status;
        this.message = message.length() == 0 ? null : message;
        this.licensedCapacity = capacity;
        this.licensedChannels = channels;
        this.usedBandwidth = usedBandwidth;
        this.usedChannels = usedChannels;
        fireInserted();
        for (int i = 0; i < capabilities.size(); i++)
            setRows((Object[]) capabilities.get(i));
        initialize();
        fireDataChanged();
    }

    /**
     * Reads the licence: the capabilities table in one walk, then the other objects in one
     * request.
     */
    public static final class Reader extends AbstractMessage
    {
        private final License model;
        private final List rows = new ArrayList();

        public Reader(String name, Bus bus, NodeSource source, License model)
        {
            super(name, bus, source);
            Checks.requireNonNull(model);
            this.model = model;
        }

        public final void sendCapabilities(MessageSink sink)
        {
            rows.clear();
            expectedCount = MAX_CAPABILITIES;
            sink.add(new DisplayString(getAddress(), Attributes.LICENSE_CAPABILITY, 0));
            sink.add(new CircuitDetails(getAddress(), Attributes.LICENSE_CAPABILITY_STATE, 0));
        }

        public final void parseCapabilities(Object[] values)
        {
            String name = ((DisplayString) values[0]).text;
            int code = ((CircuitDetails) values[1]).value;
            LicenseStatus state = code == 1 ? LicenseStatus.YES : code == 2 ? LicenseStatus.NO
                : code == 3 ? LicenseStatus.SPARE : null;
            if (state == null)
                reportError(name, "licence state " + code, LicenseStatus.NO.getLabel());
            rows.add(new Object[] { name, state == null ? LicenseStatus.NO : state });
        }

        public final void start(MessageSink sink)
        {
            sink.add(new DisplayString(getAddress(), Attributes.LICENSE_SERIAL_NUMBER, 0));
            sink.add(new DisplayString(getAddress(), Attributes.LICENSE_STATUS, 0));
            sink.add(new DisplayString(getAddress(), Attributes.LICENSE_MESSAGE, 0));
            sink.add(new CircuitDetails(getAddress(), Attributes.LICENSED_CAPACITY, 0));
            sink.add(new CircuitDetails(getAddress(), Attributes.LICENSED_CHANNELS, 0));
            sink.add(new CircuitDetails(getAddress(), Attributes.USED_BANDWIDTH, 0));
            sink.add(new CircuitDetails(getAddress(), Attributes.USED_CHANNELS, 0));
        }

        public final void applyValues(Object[] values)
        {
            int code = ((CircuitDetails) values[3]).value;
            ModemCapacity capacity;
            try
            {
                capacity = ModemCapacity.forValue(code);
            }
            catch (RuntimeException e)
            {
                capacity = null;
            }
            if (capacity == null)
            {
                reportError("Licensed capacity", "code " + code, ModemCapacity.UNKNOWN.name);
                capacity = ModemCapacity.UNKNOWN;
            }
            model.apply(((DisplayString) values[0]).text, ((DisplayString) values[1]).text,
                ((DisplayString) values[2]).text, capacity, ((CircuitDetails) values[4]).value,
                ((CircuitDetails) values[5]).value, ((CircuitDetails) values[6]).value, new ArrayList(rows));
        }
    }
}
