package unnamed;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 * The lines of a tributary card as its diagnostic controls show them: a table of the lines with
 * the state of their signals (TRIBUTARY_STATUS) and their loopback, read from the card's slot
 * while anyone watches the model, and for the selected line the control of its loopback. The
 * line-interface form controls the line-facing loopbacks, the bus-port form the radio-facing
 * ones. A loopback is set through the protocol for the time chosen in the diagnostic safety
 * timer dialog (TimeoutDialog); the terminal runs it down and clears it when the time is over,
 * or when it is turned off here.
 */
public final class TributaryLines extends ModelController implements TributarySource, BaseInterface, ItemSource2,
    MarkerSource
{
    /** How often the table of lines is read while shown (ms). */
    private static final int TABLE_POLL = 2000;
    /** How often the loopback of the selected line is read while shown (ms). */
    private static final int LOOPBACK_POLL = 1000;

    private final TableRegistry registry;
    private final ProtectionContext slot;
    private final boolean bus;
    private final NamedItem2 loopback;
    private final ListEntry rows;
    private final SelectionState table;
    private final JLabel noLine = new JLabel(Messages.get("TRIB_SELECT_LINE"));
    private boolean watching;
    private int listeners;
    private int shownLine = -1;
    private StateController control;
    private JPanel controls;
    /** The loopback of the selected line, read again every LOOPBACK_POLL ms while watched. */
    private ObservedValue2 timer;
    private final Timer timerPoll = new Timer(LOOPBACK_POLL, new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            if (timer != null)
                timer.getTarget().activate();
        }
    });

    private final Callback onRead = new Callback()
    {
        public final void run()
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    rowsRead();
                }
            });
        }
    };

    public TributaryLines(Described described, TableRegistry registry, ProtectionContext slot, boolean bus)
    {
        super(described);
        Checks.requireNonNull(registry, slot);
        this.registry = registry;
        this.slot = slot;
        this.bus = bus;
        this.loopback = bus ? Attributes.TRIBUTARY_RADIO_LOOPBACK : Attributes.TRIBUTARY_LINE_LOOPBACK;
        rows = (ListEntry) registry.getList(Source.createWithOptions(slot, new NamedItem2[] {
            Attributes.TRIBUTARY_NAME, Attributes.TRIBUTARY_STATUS, loopback }, TABLE_POLL, false, false));
        table = ListenerRegistry.create(new CellGrid()
        {
            public Object getCell(int row, int column)
            {
                return cellAt(row, column);
            }

            public void setCell(Object value, int row, int column)
            {
                throw new IllegalArgumentException("The lines are not edited here");
            }

            public boolean hasCell(int row, int column)
            {
                return row < rows.getRowCount();
            }
        });
        table.addColumn(Messages.get(bus ? "TRIB_BUS_PORT" : "TRIB_LINE"), false, null);
        table.addColumn(Messages.get("TRIB_NAME"), false, null);
        if (!bus)
        {
            table.addColumn(Messages.get("TRIB_INPUT"), false, null);
            table.addColumn(Messages.get("TRIB_OUTPUT"), false, null);
        }
        table.addColumn(Messages.get(bus ? "TRIB_RADIO_LOOPBACK" : "TRIB_LINE_LOOPBACK"), false, null);
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                if (!e.getValueIsAdjusting())
                    fireStop();
            }
        });
    }

    // ---- watching ------------------------------------------------------------------------

    /** A listener added once the lines were read hears of them at once. */
    public final synchronized void onItemAdded(ValueChangeListener2 listener)
    {
        super.onItemAdded(listener);
        listeners++;
        if (!watching)
        {
            watching = true;
            rows.itemAdded(onRead);
            timerPoll.start();
        }
        if (rows.isEnabled())
            listener.onValueChanged(new ChangeEvent3(this, null));
    }

    public final synchronized void onItemRemoved(ValueChangeListener2 listener)
    {
        super.onItemRemoved(listener);
        if (listeners > 0)
            listeners--;
        if (listeners == 0 && watching)
        {
            watching = false;
            rows.itemChanged(onRead);
            timerPoll.stop();
        }
    }

    private void rowsRead()
    {
        table.setRowCount(rows.getRowCount());
        fireStop();
    }

    // ---- the table -------------------------------------------------------------------------

    private Object value(int row, NamedItem2 column)
    {
        try
        {
            return rows.getValueAt(row, column);
        }
        catch (IllegalArgumentException missing)
        {
            return null;
        }
    }

    private int intValue(int row, NamedItem2 column, int otherwise)
    {
        Object v = value(row, column);
        return v instanceof Number ? ((Number) v).intValue() : otherwise;
    }

    /** The number of the line in a row (its instance). */
    public final int lineAt(int row)
    {
        return rows.getInstance(row).getNumber();
    }

    private Object cellAt(int row, int column)
    {
        if (column == 0)
            return Integer.valueOf(lineAt(row));
        if (column == 1)
            return value(row, Attributes.TRIBUTARY_NAME);
        if (!bus && column == 2)
            return inputState(intValue(row, Attributes.TRIBUTARY_STATUS, -1)).getName();
        if (!bus && column == 3)
            return outputState(intValue(row, Attributes.TRIBUTARY_STATUS, -1)).getName();
        return describeLoopback(intValue(row, loopback, 0));
    }

    /** The input signal of a line's state word. */
    public static TributaryStatus inputState(int status)
    {
        if (status < 0)
            return TributaryStatus.UNKNOWN_STATUS;
        switch (status & 3)
        {
            case 0: return TributaryStatus.IN_OK;
            case 1: return TributaryStatus.IN_LOS;
            case 2: return TributaryStatus.IN_AIS;
            default: return TributaryStatus.UNKNOWN_STATUS;
        }
    }

    /** The output signal of a line's state word. */
    public static TributaryStatus outputState(int status)
    {
        if (status < 0)
            return TributaryStatus.UNKNOWN_STATUS;
        switch ((status >> 2) & 3)
        {
            case 0: return TributaryStatus.OUT_OK;
            case 1: return TributaryStatus.OUT_FAILURE;
            case 2: return TributaryStatus.OUT_AIS;
            default: return TributaryStatus.UNKNOWN_STATUS;
        }
    }

    /** A loopback's timer as the table shows it: Off, Always On, or the time it has left. */
    public static String describeLoopback(int seconds)
    {
        return ControlTimerState.formatState(ControlTimerState.OFF_LABEL, seconds, false);
    }

    // ---- TributarySource -----------------------------------------------------------------

    public final boolean isAvailable()
    {
        return rows.isEnabled();
    }

    public final boolean isVisible()
    {
        return true;
    }

    public final TableModel getModel()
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

    /** The loopback control of the selected line, or a hint when no line is selected. */
    public final Component component()
    {
        int row = table.getSelectedIndex();
        if (row < 0 || row >= rows.getRowCount())
        {
            shownLine = -1;
            control = null;
            timer = null;
            return noLine;
        }
        int line = lineAt(row);
        if (line != shownLine || controls == null)
            showLine(line);
        return controls;
    }

    private void showLine(int line)
    {
        shownLine = line;
        control = new StateController(new Object[] { ProtectionSwitch.ON_TEXT }, ProtectionSwitch.OFF_TEXT);
        timer = (ObservedValue2) registry.getCachedModel(
            PortKey.createFlagged(slot, loopback, new ObjectInstance(line)));
        control.bind(new ProtectionSwitch(timer, control.values[0], control.selected));
        JLabel label = new JLabel(Messages.get(bus ? "TRIB_RADIO_LOOPBACK" : "TRIB_LINE_LOOPBACK") + ":");
        label.setLabelFor(control.controller);
        controls = new JPanel(new FormLayout());
        controls.add(label, new GridBagSpec(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 12), 0, 0));
        controls.add(control.controller, new GridBagSpec(1, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
    }

    public final String getTitle3()
    {
        return described.describe();
    }

    // ---- the lines a performance monitor chooses from ---------------------------------------

    /** The number of lines. */
    public final int getFlags()
    {
        return rows.getRowCount();
    }

    public final int getCount()
    {
        return getFlags();
    }

    /** The number of the line in a row. */
    public final int getColumnWidth(int row)
    {
        return lineAt(row);
    }

    /** The name of the line in a row. */
    public final String getLabel(int row)
    {
        Object name = value(row, Attributes.TRIBUTARY_NAME);
        return name == null ? "" : name.toString();
    }

    /** The state word of the line in a row (-1 when not read). */
    public final long getValue(int row)
    {
        return intValue(row, Attributes.TRIBUTARY_STATUS, -1);
    }

    /** The states of the input and output signals of the line in a row. */
    public final CellData[] getMarkers(int row)
    {
        if (row < 0 || row >= rows.getRowCount())
            return new CellData[0];
        int status = intValue(row, Attributes.TRIBUTARY_STATUS, -1);
        return new CellData[] { inputState(status), outputState(status) };
    }

    /** The lines are not offered by signal type. */
    public final StatSource[] getItems()
    {
        throw new UnsupportedOperationException("The lines are not chosen by signal type");
    }

    public final StatSource getSelected()
    {
        throw new UnsupportedOperationException("The lines are not chosen by signal type");
    }

    public final void setSelected(StatSource item)
    {
        throw new UnsupportedOperationException("The lines are not chosen by signal type");
    }

    public final StatSource getDefault()
    {
        throw new UnsupportedOperationException("The lines are not chosen by signal type");
    }
}
