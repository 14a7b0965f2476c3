package unnamed;

import java.math.BigDecimal;

import javax.swing.ListSelectionModel;
import javax.swing.SpinnerModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableModel;

/**
 * The RWPR / RSTP bridge of the Ethernet card as its configuration screen shows it: a table of
 * the card's ports (RWPR: EthernetPorts) and channels (RSTP: EthernetChannelModel), each with
 * whether it takes part, its path cost and its priority, and the bridge's id and priority
 * (BridgeItemsPanel). Cells edited in the table and the priority chosen are edits of those
 * models, which their binders send.
 */
public final class BridgeModel extends ModelController implements PortProvider
{
    private static final int PORTS = 4;
    private static final int CHANNELS = 2;

    private static final int PORT = 0;
    private static final int PROTOCOL = 1;
    private static final int ENABLED = 2;
    private static final int COST = 3;
    private static final int PRIORITY = 4;
    private static final int STATE = 5;
    private static final int NOTE = 6;

    private final EthernetPorts ports;
    private final EthernetChannelModel channels;
    private final BridgeItemsPanel bridge;
    private final PortDataSource states;
    private final SelectionState table;
    private final RateSpinnerModel priority = new RateSpinnerModel();
    private boolean showing;

    public BridgeModel(Described described, EthernetPorts ports, EthernetChannelModel channels,
            BridgeItemsPanel bridge, PortDataSource states)
    {
        super(described);
        Checks.requireNonNull(ports, channels, bridge, states);
        this.ports = ports;
        this.channels = channels;
        this.bridge = bridge;
        this.states = states;
        addListener(ports);
        addListener(channels);
        addListener(bridge);
        addListener(states);
        table = ListenerRegistry.create(new Cells());
        table.addColumn("Port", false, null);
        table.addColumn("Protocol", false, null);
        table.addColumn("Enabled", true, new HelpText("Does not take part in the bridge.", "Takes part in the bridge."));
        table.addColumn("Path Cost", true, new ComboColumn(new BoundedDecimal(new BigDecimal(0),
                new BigDecimal(ChannelSetting.MAX_COST), new BigDecimal(1), 0, false), ""));
        table.addColumn("Priority", true, new ComboColumn(new BoundedDecimal(new BigDecimal(0),
                new BigDecimal(ChannelSetting.MAX_PRIORITY), new BigDecimal(1), 0, false), ""));
        table.addColumn("State", false, null);
        table.addColumn("Note", false, null);
        for (int i = 0; i < PORTS + CHANNELS; i++)
            table.addRow(new Object[table.getTableModel().getColumnCount()]);
        priority.setMinimumValue(new BigDecimal(0), 0);
        priority.setMaximum(new BigDecimal(BridgeItemsPanel.MAX_PRIORITY));
        priority.setStep(new BigDecimal(BridgeItemsPanel.PRIORITY_STEP));
        // A priority typed between two steps is taken down to the step below.
        priority.addChangeListener(new ChangeListener()
        {
            public final void stateChanged(ChangeEvent e)
            {
                int chosen = ((BigDecimal) priority.getValue()).intValue();
                if (!showing && chosen % BridgeItemsPanel.PRIORITY_STEP != 0)
                    priority.setValue(new BigDecimal(chosen - chosen % BridgeItemsPanel.PRIORITY_STEP));
                else if (!showing)
                    BridgeModel.this.bridge.changePriority(chosen);
            }
        });
    }

    /** The bridge's tab is shown once the bridge's identity was read. */
    public final boolean isAvailable()
    {
        return bridge.isValid() && ports.getPorts()[0] != null && channels.getChannels()[0] != null;
    }

    public final BridgeId getBridgeId()
    {
        return bridge.getBridgeId();
    }

    /** The tool tip of the bridge priority (with the range when asked). */
    public final String getPriorityDescription(boolean withRange)
    {
        String text = "The bridge priority: the bridge with the lowest becomes the root.";
        return withRange ? text + " 0 to " + BridgeItemsPanel.MAX_PRIORITY + " in steps of "
                + BridgeItemsPanel.PRIORITY_STEP + "." : text;
    }

    /** The bridge priority as a spinner edits it. */
    public final SpinnerModel getPriorityModel()
    {
        return priority;
    }

    public final TableModel getRstpPortTableModel()
    {
        return table.getTableModel();
    }

    public final ListSelectionModel getSelectionModel()
    {
        return table.getSelectionModel();
    }

    public final boolean isPortEnabled(int column)
    {
        return table.isPortEnabled(column);
    }

    public final CellKind getPort(int column)
    {
        return table.getPort(column);
    }

    /** A model changed: the table and the priority show the new values. */
    public final void onSourceChanged(ChangeEvent3 evt)
    {
        showing = true;
        try
        {
            BigDecimal current = new BigDecimal(bridge.getPriority());
            if (!current.equals(priority.getValue()))
                priority.setValue(current);
        }
        finally
        {
            showing = false;
        }
        table.refresh();
        fireStop();
    }

    private ChannelSetting setting(int row)
    {
        return row < PORTS ? ports.getPorts()[row] : channels.getChannels()[row - PORTS];
    }

    /** The cells of the table: rows 0-3 the ports, 4-5 the channels. */
    private final class Cells implements CellGrid
    {
        public final Object getCell(int row, int column)
        {
            boolean port = row < PORTS;
            ChannelSetting setting = setting(row);
            switch (column)
            {
                case PORT:
                    return port ? "P" + (row + 1) : "C" + (row - PORTS + 1);
                case PROTOCOL:
                    return port ? "RWPR" : "RSTP";
                case ENABLED:
                    return Boolean.valueOf(setting.enabled);
                case COST:
                    return new Integer(setting.cost);
                case PRIORITY:
                    return new Integer(setting.priority);
                case STATE:
                    return port ? String.valueOf(states.getState(row))
                            : channels.getChannelValue(row - PORTS) > 0 ? "In use" : "Unused";
                default:
                    if (port && !states.isEnabled(row))
                        return "Port disabled";
                    if (!port && channels.getChannelValue(row - PORTS) <= 0)
                        return "Channel has no capacity";
                    return "";
            }
        }

        public final void setCell(Object value, int row, int column)
        {
            int index = row < PORTS ? row : row - PORTS;
            IndexedFlags target = row < PORTS ? (IndexedFlags) ports : (IndexedFlags) channels;
            if (column == ENABLED)
                target.setFlag(index, ((Boolean) value).booleanValue());
            else if (column == COST)
                target.setValue(index, ((Number) value).intValue());
            else if (column == PRIORITY)
                target.setIndex(index, ((Number) value).intValue());
        }

        /** Only the cells of rows that were read; a port the terminal disabled cannot take part. */
        public final boolean hasCell(int row, int column)
        {
            if (setting(row) == null)
                return column == PORT || column == PROTOCOL;
            return column != ENABLED || row >= PORTS || states.isEnabled(row);
        }
    }
}
