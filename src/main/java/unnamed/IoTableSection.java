package unnamed;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

/**
 * One table of an alarm I/O module (its inputs or its relay outputs) under a title: a row per
 * channel of the rows given, a column per column added. A column keyed by an object of the
 * terminal shows that object's value; one keyed by ChoiceCatalog.KEY_PRIMARY or KEY_SECONDARY
 * the input's or relay's number, in channel order ("Input 3", "Relay 1"). A column with choices shows and takes the choice
 * whose code (a severity's level) is the value; the current condition is shown by the name of
 * the active-condition choice of its code. An edit is kept by the rows until it is sent.
 */
public final class IoTableSection
{
    /** The section, to put in a panel. */
    public final JComponent component;

    private final RowSource rows;
    private final List columns = new ArrayList();
    private final Model model = new Model();
    private final JTable table = new JTable(model);
    private Object[] conditions = new Object[0];

    public IoTableSection(String title, RowSource rows)
    {
        Checks.requireNonNull(title, rows);
        this.rows = rows;
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createTitledBorder(title));
        table.setFont(AppStyles.getDialogFont());
        table.setRowHeight(Math.max(table.getRowHeight(), 20));
        JScrollPane scroll = new JScrollPane(table);
        scroll.setPreferredSize(new java.awt.Dimension(560, 120));
        panel.add(scroll, BorderLayout.CENTER);
        panel.setName(title);
        component = panel;
        // The rows are read (and their changes shown) while the section is showing.
        new VisibilityTracker().attach(rows, panel, new Callback()
        {
            public void run()
            {
                javax.swing.SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        refresh();
                    }
                });
            }
        });
    }

    /** Adds a column after the others. */
    public final void addColumn(TableColumn2 column)
    {
        columns.add(column);
        if (column.defaultValue == Attributes.ACTIVE_CONDITION)
            conditions = choicesOf(column);
        model.fireTableStructureChanged();
        for (int i = 0; i < columns.size(); i++)
            setUp(i);
    }

    private void setUp(int index)
    {
        TableColumn2 column = (TableColumn2) columns.get(index);
        TableColumn view = table.getColumnModel().getColumn(index);
        view.setCellRenderer(column.getRenderer());
        if (column.getEditor() != null)
            view.setCellEditor(column.getEditor());
        if (column.width > 0)
            view.setPreferredWidth(column.width);
        if (!column.resizable)
        {
            int width = column.width > 0 ? column.width : Math.max(60, column.name.length() * 8);
            view.setMinWidth(width);
            view.setMaxWidth(width);
        }
    }

    private static Object[] choicesOf(TableColumn2 column)
    {
        if (!(column.getEditor() instanceof ComboBoxCellEditor))
            return new Object[0];
        JComboBox box = (JComboBox) ((ComboBoxCellEditor) column.getEditor()).getComponent();
        Object[] out = new Object[box.getItemCount()];
        for (int i = 0; i < out.length; i++)
            out[i] = box.getItemAt(i);
        return out;
    }

    /** Shows the rows again (their values and edits). */
    public final void refresh()
    {
        if (table.getCellEditor() != null)
            table.getCellEditor().cancelCellEditing();
        model.fireTableDataChanged();
    }

    /** The table, e.g. to edit a cell. */
    public final JTable getTable()
    {
        return table;
    }

    private static int codeOf(Object choice)
    {
        if (choice instanceof AlarmSeverity)
            return ((AlarmSeverity) choice).level;
        return ((CodedEnum) choice).code;
    }

    private static Object choiceOf(Object[] choices, Object value)
    {
        if (!(value instanceof Number))
            return value;
        int code = ((Number) value).intValue();
        for (int i = 0; i < choices.length; i++)
            if (codeOf(choices[i]) == code)
                return choices[i];
        return value;
    }

    private final class Model extends AbstractTableModel
    {
        public int getRowCount()
        {
            return rows.isEnabled() ? rows.getRowCount() : 0;
        }

        public int getColumnCount()
        {
            return columns.size();
        }

        public String getColumnName(int column)
        {
            return ((TableColumn2) columns.get(column)).name;
        }

        public boolean isCellEditable(int row, int column)
        {
            return ((TableColumn2) columns.get(column)).editable;
        }

        public Object getValueAt(int row, int column)
        {
            TableColumn2 c = (TableColumn2) columns.get(column);
            Object key = c.defaultValue;
            if (key == ChoiceCatalog.KEY_PRIMARY)
                return "Input " + (row + 1);
            if (key == ChoiceCatalog.KEY_SECONDARY)
                return "Relay " + (row + 1);
            Object value;
            try
            {
                value = rows.getValueAt(row, key);
            }
            catch (IllegalArgumentException e)
            {
                return null;
            }
            if (key == Attributes.CURRENT_CONDITION)
                return choiceOf(conditions, value);
            return choiceOf(choicesOf(c), value);
        }

        public void setValueAt(Object value, int row, int column)
        {
            TableColumn2 c = (TableColumn2) columns.get(column);
            if (value == null || !c.editable)
                return;
            Object encoded = value instanceof AlarmSeverity || value instanceof CodedEnum
                ? (Object) new ExactNumber(codeOf(value)) : value.toString();
            if (rows.tryUpdate(row, c.defaultValue, encoded))
                fireTableRowsUpdated(row, row);
        }
    }
}
