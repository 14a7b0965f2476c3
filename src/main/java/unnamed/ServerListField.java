package unnamed;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

/**
 * A list of server addresses held by a table of the terminal (an IndexedStore whose rows hold
 * four address bytes), each row edited in place. Add opens the first row that holds the default
 * address (a free row) for editing, or adds a row where the table can take one; Remove gives the
 * selected row the default address again.
 */
public final class ServerListField
{
    public final BasePanel component = new BasePanel(new FormLayout());

    private final Direction defaultValue;
    private final Model model = new Model();
    private final JTable table = new JTable(model);
    private final JButton addButton = new JButton("Add");
    private final JButton removeButton = new JButton("Remove");
    private final VisibilityTracker tracker = new VisibilityTracker();
    private IndexedStore store;
    private boolean enabled = true;

    /**
     * @param defaultValue the address of a free row
     * @param label the text above the list
     * @param tooltip the tooltip of the list
     */
    public ServerListField(Direction defaultValue, String label, String tooltip)
    {
        Checks.requireNonNull(defaultValue);
        this.defaultValue = defaultValue;
        final AddressFormatter formatter = new AddressFormatter();
        table.setName("servers");
        table.setToolTipText(tooltip);
        table.setTableHeader(null);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer()
        {
            protected void setValue(Object value)
            {
                setText(value == null ? "" : formatter.format(value));
            }
        });
        JScrollPane scroll = new JScrollPane(table);
        scroll.setPreferredSize(new Dimension(160, 80));
        addButton.setName("add");
        removeButton.setName("remove");
        addButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                addServer();
            }
        });
        removeButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                removeServer();
            }
        });
        JLabel title = new JLabel(label);
        title.setLabelFor(table);
        component.add(title, new GridBagBuilder(0, 0).setGridPosition(2, 1).constraints);
        component.add(scroll, new GridBagBuilder(0, 1).setGridPosition(1, 2).setInsets(new Insets(3, 0, 0, 6))
                .fillHorizontalWeighted().constraints);
        component.add(addButton, new GridBagBuilder(1, 1).setInsets(new Insets(3, 0, 3, 0)).constraints);
        component.add(removeButton, new GridBagBuilder(1, 2).constraints);
    }

    /** The editor of the addresses (one that turns text into a Direction). */
    public final void setEditor(TableCellEditor editor)
    {
        table.getColumnModel().getColumn(0).setCellEditor(editor);
    }

    /** The table the list shows and edits; it is read while the list is showing. */
    public final void setList(IndexedStore list)
    {
        Checks.requireNonNull(list);
        this.store = list;
        tracker.attach(list, component, new Callback()
        {
            public void run()
            {
                refresh();
            }
        });
    }

    /** Enables or disables the list and its buttons (they also need the table read). */
    public final void setEnabledState(boolean enabled)
    {
        this.enabled = enabled;
        updateEnabled();
    }

    public final void addTo(ButtonSizer sizer)
    {
        sizer.add(addButton);
        sizer.add(removeButton);
    }

    /** The address of a row, or null when it holds none. */
    private Direction getServer(int row)
    {
        return (Direction) model.getValueAt(row, 0);
    }

    /** Gives a row another address, as an edit in the list does. */
    private void setServer(int row, Direction address)
    {
        model.setValueAt(address, row, 0);
    }

    private void refresh()
    {
        model.fireTableDataChanged();
        updateEnabled();
    }

    private void updateEnabled()
    {
        boolean on = enabled && store != null && store.isEnabled();
        table.setEnabled(on);
        addButton.setEnabled(on);
        removeButton.setEnabled(on);
    }

    private void addServer()
    {
        for (int row = 0; row < model.getRowCount(); row++)
        {
            if (defaultValue.equals(getServer(row)))
            {
                table.getSelectionModel().setSelectionInterval(row, row);
                table.editCellAt(row, 0);
                return;
            }
        }
        try
        {
            store.add(new ByteBlock(defaultValue.toBytes()));
            refresh();
        }
        catch (ValidationException e)
        {
            JOptionPane.showMessageDialog(component, e.getMessage(), "Add", JOptionPane.WARNING_MESSAGE);
        }
    }

    private void removeServer()
    {
        int row = table.getSelectedRow();
        if (row < 0)
            return;
        if (table.getCellEditor() != null)
            table.getCellEditor().cancelCellEditing();
        setServer(row, defaultValue);
    }

    /** One column: the address of each row of the table. */
    private final class Model extends AbstractTableModel
    {
        public int getRowCount()
        {
            return store == null || !store.isEnabled() ? 0 : store.getSize();
        }

        public int getColumnCount()
        {
            return 1;
        }

        public Object getValueAt(int row, int column)
        {
            Object value = store.getItem(row);
            if (value instanceof ByteBlock && ((ByteBlock) value).bytes != null && ((ByteBlock) value).bytes.length == 4)
                return new Direction(((ByteBlock) value).bytes);
            return null;
        }

        public boolean isCellEditable(int row, int column)
        {
            return enabled;
        }

        public void setValueAt(Object value, int row, int column)
        {
            if (value instanceof Direction && store.trySet(row, new ByteBlock(((Direction) value).toBytes())))
                fireTableCellUpdated(row, column);
        }
    }
}
