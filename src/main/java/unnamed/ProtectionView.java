package unnamed;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * The tributaries of an SDH multiplexer card as its protection screen shows them
 * (PROTECTION_VIEW): the card's tributary types and its multiplexing mode as the two choices, and
 * a row a tributary (number, input state, alarm state of its circuit, carried over the link, the
 * last editable). The carried flags are sent through the terminal's dispatcher (apply).
 */
public final class ProtectionView extends ModelController implements ComboBoxSource
{
    private static final int NUMBER = 0, STATE = 1, ALARM = 2, CARRIED = 3;

    private final TributaryGroup group;
    private final AlarmStateModel alarms;
    private final DispatchSource dispatcher;
    private final DefaultComboBoxModel types = new DefaultComboBoxModel();
    private final DefaultComboBoxModel modes = new DefaultComboBoxModel();
    private final SelectionState table;

    public ProtectionView(Described described, TributaryGroup group, AlarmStateModel alarms, DispatchSource dispatcher)
    {
        super(described);
        Checks.requireNonNull(group, alarms, dispatcher);
        this.group = group;
        this.alarms = alarms;
        this.dispatcher = dispatcher;
        table = ListenerRegistry.create(new CellGrid()
        {
            public Object getCell(int row, int column)
            {
                return cellAt(row, column);
            }

            public void setCell(Object value, int row, int column)
            {
                if (column == CARRIED && value instanceof Boolean)
                    ProtectionView.this.group.setCarried(row, ((Boolean) value).booleanValue());
            }

            public boolean hasCell(int row, int column)
            {
                return row < ProtectionView.this.group.getCount();
            }
        });
        table.addColumn("Tributary", false, null);
        table.addColumn("Input", false, null);
        table.addColumn("Alarm", false, null);
        table.addColumn("Carried", true, null);
        bind(group);
        addListener(group);
        addListener(alarms);
    }

    private Object cellAt(int row, int column)
    {
        switch (column)
        {
        case NUMBER:
            return String.valueOf(row + 1);
        case STATE:
            TributaryView states = group.getTributaries();
            return row < states.getCount() ? states.getState(row).getLabel() : "";
        case ALARM:
            CellData[] status = alarms.getCellState(row);
            return status.length == 0 ? "" : status[0].getLabel();
        default:
            return Boolean.valueOf(group.isCarried(row));
        }
    }

    /** The group changed: the rows and the choices follow. */
    public final void onSourceChanged(ChangeEvent3 evt)
    {
        open();
        fireStop();
    }

    /** Whether the tributaries were read. */
    public final boolean isReady()
    {
        return group.isValid();
    }

    public final ComboBoxModel getPrimaryModel()
    {
        return types;
    }

    public final ComboBoxModel getSecondaryModel()
    {
        return modes;
    }

    public final StatSource getSelectedItem()
    {
        return (StatSource) types.getSelectedItem();
    }

    public final TableModel getTableModel()
    {
        return table.getTableModel();
    }

    public final ListSelectionModel getSelectionModel()
    {
        return table.getSelectionModel();
    }

    public final CellKind getPort(int column)
    {
        return table.getPort(column);
    }

    public final boolean isPortEnabled(int column)
    {
        return table.isPortEnabled(column);
    }

    /** Takes the tributaries, the types and the mode as they are now. */
    public final void open()
    {
        table.setRowCount(group.getCount());
        StatSource[] all = group.getTypes();
        if (!PortComboPresenter.matches(types, all))
        {
            types.removeAllElements();
            for (int i = 0; i < all.length; i++)
                types.addElement(all[i]);
        }
        MuxMode mode = group.getMode();
        if (modes.getSize() != 1 || modes.getElementAt(0) != mode)
        {
            modes.removeAllElements();
            modes.addElement(mode);
        }
    }

    public final void close()
    {
    }

    /** Sends the carried flags, on the dispatcher's thread. */
    public final void apply(final DataChangeListener listener)
    {
        dispatcher.submit(new Runnable()
        {
            public void run()
            {
                group.update(null, listener);
            }
        });
    }
}
