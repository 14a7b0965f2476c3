package unnamed;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * A table of event records whose order the user chooses: a click on a column heading sorts by
 * that column (the model's selected column), a second click reverses the order. The heading of
 * the sort column shows an arrow; states and severities show their icons, times their zone.
 */
public class ListView extends JTable
{
    private EventTableModel rows;

    public ListView()
    {
        setFont(AppStyles.getControlFont());
        setDefaultRenderer(EventState.class, new CellDataRenderer());
        setDefaultRenderer(AlarmSeverity.class, new CellDataRenderer());
        setDefaultRenderer(ZonedDate.class, new TimeRenderer());
        getTableHeader().addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                int column = columnAtPoint(e.getPoint());
                if (rows != null && column >= 0)
                {
                    rows.setSelectedRow(convertColumnIndexToModel(column));
                    getTableHeader().repaint();
                }
            }
        });
    }

    /** Shows the rows of the model with the selection model. */
    public final void bind(EventTableModel model, ListSelectionModel selection)
    {
        Checks.requireNonNull(model, selection);
        rows = model;
        setModel(model);
        setSelectionModel(selection);
        final TableCellRenderer plain = getTableHeader().getDefaultRenderer();
        getTableHeader().setDefaultRenderer(new TableCellRenderer()
        {
            public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus,
                    int row, int column)
            {
                Component c = plain.getTableCellRendererComponent(t, value, selected, focus, row, column);
                if (c instanceof JLabel)
                {
                    boolean sorted = rows.getSelectedRow() == convertColumnIndexToModel(column);
                    ((JLabel) c).setIcon(sorted ? arrow(rows.isSelectable()) : null);
                    ((JLabel) c).setHorizontalTextPosition(JLabel.LEADING);
                }
                return c;
            }
        });
    }

    private Icon arrow(boolean ascending)
    {
        return IconLoader.load(this, ascending ? "sort_up.gif" : "sort_down.gif");
    }

    /** Shows a state or severity with its icon, name and tool tip. */
    static final class CellDataRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus, int row,
                int column)
        {
            super.getTableCellRendererComponent(t, value, selected, focus, row, column);
            setIcon(null);
            setToolTipText(null);
            if (value instanceof CellData)
            {
                setIcon(((CellData) value).getIcon());
                setText(((CellData) value).getName());
                setToolTipText(((CellData) value).getTooltip());
            }
            return this;
        }
    }

    /** Shows a time in its zone. */
    static final class TimeRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus, int row,
                int column)
        {
            super.getTableCellRendererComponent(t, value, selected, focus, row, column);
            if (value instanceof ZonedDate)
            {
                ZonedDate time = (ZonedDate) value;
                setText(DateFormats.format(time.date, "dd-MMM-yyyy HH:mm:ss", time.zone, false));
            }
            return this;
        }
    }
}
