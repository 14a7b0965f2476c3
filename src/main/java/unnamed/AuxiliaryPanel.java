package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

/**
 * Configuration › Plug-ins › Auxiliary: the AUX ports of the auxiliary card (PORT_CONFIG of the
 * card, the auxiliary node's PRIMARY role), a row a port: its name, whether it is enabled, whether
 * it carries data or NMS traffic, its type (sync or async), its interface, and, for an async port,
 * its rate and character format, for a sync port its clock source and clock edges. The settings
 * are read from the terminal and changed here; the changes go to the terminal when they are sent.
 */
public class AuxiliaryPanel extends ConfigPanelBase
{
    /** The columns of the port table. */
    static final String[] COLUMNS = { "Port", "Name", "Enabled", "Traffic", "Type", "Interface", "Rate",
        "Format", "Clock", "Tx Clock Edge", "Rx Clock Edge" };
    static final int NAME = 1, ENABLED = 2, TRAFFIC = 3, TYPE = 4, INTERFACE = 5, RATE = 6, FORMAT = 7,
        CLOCK = 8, TX_EDGE = 9, RX_EDGE = 10;

    private static final ModelIdentifier PORTS = new ModelIdentifier(Keys.PORT_CONFIG, NetworkRole.PRIMARY);

    private final Ports table = new Ports();
    private final JTable view = new JTable(table)
    {
        public TableCellEditor getCellEditor(int row, int column)
        {
            Object[] choices = table.choicesAt(row, column);
            if (choices == null)
                return super.getCellEditor(row, column);
            return new DefaultCellEditor(new JComboBox(choices));
        }
    };
    private final JLabel empty = new JLabel("There are no auxiliary ports on this product.");
    private PortConfigModel ports;

    public AuxiliaryPanel()
    {
        setName("AuxiliaryPanel");
        setLayout(new BorderLayout(0, 6));
        view.setName("AuxPortSettingsTable");
        view.getTableHeader().setReorderingAllowed(false);
        view.setPreferredScrollableViewportSize(new Dimension(600, 120));
        view.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        add(new JLabel("AUX port settings:"), BorderLayout.NORTH);
        add(new JScrollPane(view), BorderLayout.CENTER);
        add(empty, BorderLayout.SOUTH);
    }

    public final ModelIdentifier[] getModelIdentifiers()
    {
        return new ModelIdentifier[] { PORTS };
    }

    public final void onStatusEvent(ViewRegistry registry)
    {
        ports = (PortConfigModel) registry.findView(PORTS);
        table.fireTableStructureChanged();
        bind(registry);
    }

    /** The ports shown (the card's PORT_CONFIG), or null before the screen got its models. */
    public final PortConfigModel getPorts()
    {
        return ports;
    }

    /** The table of the ports, as shown. */
    public final JTable getTable()
    {
        return view;
    }

    public final void onModelChanged(ItemChangeListener model, ChangeEvent3 event)
    {
        if (model == ports)
        {
            if (view.isEditing())
                view.getCellEditor().cancelCellEditing();
            table.fireTableDataChanged();
            empty.setVisible(table.getRowCount() == 0);
        }
    }

    public void setActive(boolean active)
    {
        super.setActive(active);
        view.setEnabled(active);
    }

    public final void onReset()
    {
        if (view.isEditing())
            view.getCellEditor().cancelCellEditing();
        if (ports != null)
            ports.reset();
    }

    /** The ports as a table: a row a port, a column a setting (see COLUMNS). */
    private final class Ports extends AbstractTableModel
    {
        public int getRowCount()
        {
            return ports == null || !ports.isValid() ? 0 : ports.getPortCount();
        }

        public int getColumnCount()
        {
            return COLUMNS.length;
        }

        public String getColumnName(int column)
        {
            return COLUMNS[column];
        }

        public Class getColumnClass(int column)
        {
            return column == ENABLED ? Boolean.class : Object.class;
        }

        private boolean async(int row)
        {
            return ports.getPortType(row) == SyncMode.ASYNC;
        }

        public boolean isCellEditable(int row, int column)
        {
            if (column == RATE || column == FORMAT)
                return async(row);
            if (column == CLOCK || column == TX_EDGE || column == RX_EDGE)
                return !async(row);
            return column != 0;
        }

        /** The values the cell may take, or null for a cell edited as text or a check box. */
        Object[] choicesAt(int row, int column)
        {
            switch (column)
            {
            case TRAFFIC:
                return ports.getPortTypes();
            case TYPE:
                return ports.getSupportedPortTypes(row);
            case INTERFACE:
                return new Object[] { NP.RS232, NP.RS422 };
            case RATE:
                int[] rates = ports.getAllowedRates(row);
                Integer[] boxed = new Integer[rates.length];
                for (int i = 0; i < rates.length; i++)
                    boxed[i] = new Integer(rates[i]);
                return boxed;
            case FORMAT:
                TimeSlot[] formats = ports.getSpeedOptions();
                Format[] shown = new Format[formats.length];
                for (int i = 0; i < formats.length; i++)
                    shown[i] = new Format(formats[i]);
                return shown;
            case CLOCK:
                return new Object[] { rz.internal, rz.external };
            case TX_EDGE:
            case RX_EDGE:
                return new Object[] { EdgeType.RISING, EdgeType.FALLING };
            default:
                return null;
            }
        }

        public Object getValueAt(int row, int column)
        {
            switch (column)
            {
            case 0:
                return "AUX " + (row + 1);
            case NAME:
                return ports.getPortName(row);
            case ENABLED:
                return Boolean.valueOf(ports.isPortFlag(row));
            case TRAFFIC:
                return ports.getPortTypeEnum(row);
            case TYPE:
                return ports.getPortType(row);
            case INTERFACE:
                return ports.getPortFilter(row);
            case RATE:
                return async(row) ? (Object) new Integer(ports.getPortRate(row)) : "";
            case FORMAT:
                return async(row) && ports.getPortSpeedInfo(row) != null ? (Object) new Format(ports.getPortSpeedInfo(row)) : "";
            case CLOCK:
                return async(row) ? "" : (Object) ports.getPortMode(row);
            case TX_EDGE:
                return async(row) ? "" : (Object) ports.getPortProfile(row);
            case RX_EDGE:
                return async(row) ? "" : (Object) ports.getPortAlternate(row);
            default:
                return null;
            }
        }

        public void setValueAt(Object value, int row, int column)
        {
            if (value == null || ports == null)
                return;
            switch (column)
            {
            case NAME:
                ports.setPortName(row, value.toString());
                break;
            case ENABLED:
                ports.setPortFlag(row, ((Boolean) value).booleanValue());
                break;
            case TRAFFIC:
                ports.setPortTypeEnum(row, (FrameCategory) value);
                break;
            case TYPE:
                ports.setPortType(row, (SyncMode) value);
                break;
            case INTERFACE:
                ports.setPortFilter(row, (NP) value);
                break;
            case RATE:
                ports.setPortRate(row, ((Integer) value).intValue());
                break;
            case FORMAT:
                ports.setPortSpeed(row, ((Format) value).slot);
                break;
            case CLOCK:
                ports.setPortMode(row, (rz) value);
                break;
            case TX_EDGE:
                ports.setPortProfile(row, (EdgeType) value);
                break;
            case RX_EDGE:
                ports.setPortAlternate(row, (EdgeType) value);
                break;
            default:
                return;
            }
            fireTableRowsUpdated(row, row);
        }
    }

    /** A character format as the table shows it: "8N1" (data bits, parity, stop bits). */
    static final class Format
    {
        final TimeSlot slot;

        Format(TimeSlot slot)
        {
            this.slot = slot;
        }

        public String toString()
        {
            return slot.stop + slot.kind.getName().substring(0, 1) + slot.start;
        }

        public boolean equals(Object other)
        {
            return other instanceof Format && ((Format) other).slot.equals(slot);
        }

        public int hashCode()
        {
            return slot.hashCode();
        }
    }
}
