package unnamed;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.DefaultCellEditor;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * The Trap Destinations tab of Configuration / Networking: where the terminal sends its SNMP
 * traps (ItemList2), at most five destinations, each with whether it is in use, its address and
 * UDP port, how many traps a minute it may take and what the terminal sends it (TrapMode).
 * Destinations added, changed or removed are edits until they are sent.
 */
public final class TrapDestinationsPanel extends ConfigPanelBase
{
    private static final String[] COLUMNS = { "Enabled", "IP Address", "UDP Port", "Traps per Minute", "Mode" };

    private final ModelIdentifier destinationsKey = new ModelIdentifier(Keys.TRAP_DESTINATIONS, NetworkRole.TERMINAL);

    private final Model model = new Model();
    private final JTable table = new JTable(model);
    private final JButton addButton = new JButton("Add");
    private final JButton removeButton = new JButton("Remove");
    private final ButtonSizer sizer = new ButtonSizer();
    private ItemList2 destinations;

    public TrapDestinationsPanel()
    {
        setName("TrapDestinationsPanel");
        table.setName("destinations");
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getColumnModel().getColumn(1).setCellEditor(new FormattedCellEditor(new AddressFormatter()));
        table.getColumnModel().getColumn(4).setCellEditor(new DefaultCellEditor(new JComboBox(
            new Object[] { TrapMode.PROVISION_MODE, TrapMode.SEND_ALL_TRAPS })));
        addButton.setName("add");
        removeButton.setName("remove");
        addButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                commitEditing();
                if (destinations.getCount() < destinations.getMaxDepth())
                    destinations.addItem(new SnmpConfig(), true);
            }
        });
        removeButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                int row = table.getSelectedRow();
                if (table.getCellEditor() != null)
                    table.getCellEditor().cancelCellEditing();
                if (row >= 0 && row < destinations.getCount())
                    destinations.removeItem(row);
            }
        });
        sizer.add(addButton);
        sizer.add(removeButton);

        BasePanel buttons = new BasePanel(new FormLayout());
        buttons.add(addButton, new GridBagBuilder(0, 0).fillHorizontal().constraints);
        buttons.add(removeButton, new GridBagBuilder(0, 1).setInsets(new Insets(6, 0, 0, 0)).fillHorizontal().constraints);
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        setLayout(new FormLayout());
        add(new JScrollPane(table), new GridBagBuilder(0, 0).fillBoth().weightBoth().constraints);
        add(buttons, new GridBagBuilder(1, 0).setInsets(new Insets(0, 12, 0, 0)).anchorNorthWest().constraints);
    }

    public final ModelIdentifier[] getModelIdentifiers()
    {
        return new ModelIdentifier[] { destinationsKey };
    }

    public final void onStatusEvent(ViewRegistry registry)
    {
        destinations = (ItemList2) registry.findView(destinationsKey);
        Checks.requireNonNull(destinations);
        bind(registry);
    }

    public final void onModelChanged(ItemChangeListener changed, ChangeEvent3 event)
    {
        if (table.isEditing())
            return;
        model.fireTableDataChanged();
        updateButtons();
    }

    public final void setActive(boolean active)
    {
        super.setActive(active);
        table.setEnabled(active);
        updateButtons();
    }

    public final void onReset()
    {
        if (table.getCellEditor() != null)
            table.getCellEditor().cancelCellEditing();
    }

    private void updateButtons()
    {
        boolean on = isActive() && destinations != null;
        addButton.setEnabled(on && destinations.getCount() < destinations.getMaxDepth());
        removeButton.setEnabled(on && destinations.getCount() > 0);
    }

    /** One row per destination of the list. */
    private final class Model extends AbstractTableModel
    {
        public int getRowCount()
        {
            return destinations == null ? 0 : destinations.getCount();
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
            return column == 0 ? Boolean.class : column == 2 || column == 3 ? Integer.class : Object.class;
        }

        public boolean isCellEditable(int row, int column)
        {
            return isActive();
        }

        public Object getValueAt(int row, int column)
        {
            SnmpConfig destination = destinations.getItem(row);
            switch (column)
            {
                case 0:
                    return Boolean.valueOf(destination.enabled);
                case 1:
                    return destination.address;
                case 2:
                    return new Integer(destination.port);
                case 3:
                    return new Integer(destination.timeout);
                default:
                    return destination.authentication;
            }
        }

        public void setValueAt(Object value, int row, int column)
        {
            if (value == null || row >= destinations.getCount())
                return;
            switch (column)
            {
                case 0:
                    destinations.setActive(row, ((Boolean) value).booleanValue());
                    break;
                case 1:
                    if (value instanceof Direction)
                        destinations.setDirection(row, (Direction) value);
                    break;
                case 2:
                    int port = ((Integer) value).intValue();
                    if (port > 0 && port <= 65535)
                        destinations.setLevel(row, port);
                    break;
                case 3:
                    int limit = ((Integer) value).intValue();
                    if (limit >= 0 && limit <= destinations.getDelay())
                        destinations.setCount(row, limit);
                    break;
                default:
                    destinations.setMode(row, (TrapMode) value);
            }
        }
    }
}
