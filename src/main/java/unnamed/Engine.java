package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The alarm inputs and outputs of a module: the rows of its alarm I/O table (one per channel,
 * instance = the channel's number, each with its name, severity, active condition and current
 * condition), read while anyone follows the engine's events (every few seconds), and the module's
 * port layout (which
 * channels are digital inputs and which relay outputs), chosen among the layouts the module
 * offers. The inputs and the outputs are the rows of the channels the layout in force (or chosen
 * and not yet sent) makes inputs or outputs. A command dispatched through the engine changes the
 * terminal; the table is read again after it. Changed cells and a changed layout are written
 * when the terminal model's changes are sent.
 */
public final class Engine
{
    /** The objects of the alarm I/O table, in column order. */
    public static final NamedItem2[] COLUMNS = new NamedItem2[] {
        Attributes.NAME, Attributes.SEVERITY, Attributes.ACTIVE_CONDITION, Attributes.CURRENT_CONDITION };

    /** How often the table (and so the channels' current conditions) is read, in milliseconds. */
    public static final int CONDITION_INTERVAL = 4000;

    /** The rows of the module's alarm I/O table. */
    public final RowSource rows;

    /** Tells its callbacks each time the table was read; the table is read while it has some. */
    public final ChangeNotifier events;

    /** The port layouts the module offers (AlarmIoConfig). */
    public final IndexedStore portChoices;

    /** The port layout in force, or chosen (AlarmIoConfig). */
    public final ValueFilter portSelection;

    /** The rows of the channels that are digital inputs. */
    public final RowSource inputSource;

    /** The rows of the channels that are relay outputs. */
    public final RowSource outputSource;

    public Engine(Connector registry, ModuleNode module)
    {
        Checks.requireNonNull(registry, module);
        rows = registry.getList(Source.createWithOptions(module.type, COLUMNS, CONDITION_INTERVAL, false, true));
        events = new ChangeNotifier();
        events.bind(rows, new Callback()
        {
            public void run()
            {
                events.notifyListeners();
            }
        });
        portChoices = new Layouts(registry.getList(Source.create(module.type, new NamedItem2[] { Attributes.ALARM_IO_LAYOUTS })));
        portSelection = new ConvertedFilter(
            registry.getCachedModel(PortKey.createFlagged(module.type, Attributes.ALARM_IO_CONFIG, new ObjectInstance(0))), LAYOUT);
        inputSource = new Channels(AlarmIoType.digitalInput);
        outputSource = new Channels(AlarmIoType.relayOutput);
    }

    /** Runs the command, then reads the table again. */
    public final void dispatch(Command command)
    {
        Checks.requireNonNull(command);
        command.run();
        if (rows instanceof ConnectionHandler)
            ((ConnectionHandler) rows).getTarget().activate();
    }

    /** A port layout as the terminal holds it (one byte a channel) and as the program shows it. */
    private static final Converter LAYOUT = new Converter()
    {
        public Object decode(Object encoded) throws Exception
        {
            return new AlarmIoConfig((ByteBlock) encoded);
        }

        public Object encode(Object decoded)
        {
            AlarmIoConfig config = (AlarmIoConfig) decoded;
            byte[] bytes = new byte[20];
            for (int i = 0; i < bytes.length; i++)
                bytes[i] = (byte) ((CodedEnum) config.channelType(i)).code;
            return new ByteBlock(bytes);
        }
    };

    /** The channel number of a row of the table. */
    private int channelOf(int row)
    {
        return rows instanceof ListEntry ? ((ListEntry) rows).getInstance(row).getNumber() : row + 1;
    }

    /** The rows of the channels of one type in the layout in force (or chosen). */
    final class Channels implements RowSource
    {
        private final AlarmIoType type;

        Channels(AlarmIoType type)
        {
            this.type = type;
        }

        /** The rows of the table that are of this type. */
        private int[] select()
        {
            if (!portSelection.isEnabled() || !rows.isEnabled())
                return new int[0];
            AlarmIoConfig layout = (AlarmIoConfig) portSelection.getValue();
            if (layout == null)
                return new int[0];
            List picked = new ArrayList();
            for (int row = 0; row < rows.getRowCount(); row++)
            {
                int channel = Engine.this.channelOf(row);
                if (channel >= 1 && channel <= 20 && layout.channelType(channel - 1) == type)
                    picked.add(new Integer(row));
            }
            int[] out = new int[picked.size()];
            for (int i = 0; i < out.length; i++)
                out[i] = ((Integer) picked.get(i)).intValue();
            return out;
        }

        private int rowOf(int index)
        {
            int[] picked = select();
            if (index < 0 || index >= picked.length)
                throw new IllegalArgumentException("No row " + index);
            return picked[index];
        }

        public int getRowCount()
        {
            return select().length;
        }

        public Object getValueAt(int index, Object column)
        {
            return rows.getValueAt(rowOf(index), column);
        }

        public boolean tryUpdate(int index, Object column, Object value)
        {
            int[] picked = select();
            return index >= 0 && index < picked.length && rows.tryUpdate(picked[index], column, value);
        }

        public boolean isEnabled()
        {
            return rows.isEnabled() && portSelection.isEnabled();
        }

        public boolean isVisible()
        {
            return rows.isVisible();
        }

        public void itemAdded(Callback callback)
        {
            rows.itemAdded(callback);
            portSelection.itemAdded(callback);
        }

        public void itemRemoved(Callback callback)
        {
            rows.itemRemoved(callback);
            portSelection.itemRemoved(callback);
        }

        public void itemChanged(Callback callback)
        {
            rows.itemChanged(callback);
            portSelection.itemChanged(callback);
        }

        public boolean isActive()
        {
            return rows.isActive();
        }
    }

    /** The port layouts a module offers, as AlarmIoConfig values (read only). */
    private static final class Layouts extends SwitchableView implements IndexedStore
    {
        private final RowSource table;

        Layouts(RowSource table)
        {
            super(table);
            this.table = table;
        }

        public Object getItem(int i)
        {
            return new AlarmIoConfig((ByteBlock) table.getValueAt(i, Attributes.ALARM_IO_LAYOUTS));
        }

        public boolean trySet(int i, Object value)
        {
            return false;
        }

        public void add(Object value) throws ValidationException
        {
            throw new ValidationException("The port layouts a module offers are fixed");
        }

        public void removeAt(int i)
        {
            throw new UnsupportedOperationException("The port layouts a module offers are fixed");
        }

        public int getSize()
        {
            return table.isEnabled() ? table.getRowCount() : 0;
        }

        public int getCapacity()
        {
            return getSize();
        }
    }
}
