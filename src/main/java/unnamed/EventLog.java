package unnamed;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A list of event records as a table (location, state, severity, information, name, time). It
 * shows the records of a filtered view (HistoryFilter) and follows it; the record chosen in the
 * table is handed to the list's selection (EventSelection), and with auto-scroll on the table
 * keeps the newest record in sight. A list may follow another (setSource): choosing a record
 * there chooses the same record here, when this list holds it.
 */
public class EventLog extends JPanel
{
    private final Rows rows = new Rows();
    private final JTable table = new JTable(rows);
    private final List followers = new ArrayList();
    private HistoryFilter items;
    private EventSource filter;
    private boolean reloading;

    private final ValueChangeListener2 itemsChanged = new ValueChangeListener2()
    {
        public void onValueChanged(ChangeEvent3 evt)
        {
            reload();
        }
    };

    public EventLog()
    {
        super(new BorderLayout());
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFont(AppStyles.getControlFont());
        table.setDefaultRenderer(EventState.class, new ListView.CellDataRenderer());
        table.setDefaultRenderer(AlarmSeverity.class, new ListView.CellDataRenderer());
        table.setDefaultRenderer(ZonedDate.class, new ListView.TimeRenderer());
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                if (!e.getValueIsAdjusting() && !reloading)
                    chosen(getSelectedRecord());
            }
        });
        // Small, so that two logs fit the screen; the split panes and layouts give them the room.
        table.setPreferredScrollableViewportSize(new java.awt.Dimension(450, 120));
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    /** Shows the records of the view; the record chosen goes to the filter (an EventSelection). */
    public final void load(HistoryFilter items, EventSource filter)
    {
        Checks.requireNonNull(items, filter);
        if (this.items != null)
            this.items.onItemRemoved(itemsChanged);
        this.items = items;
        this.filter = filter;
        items.onItemAdded(itemsChanged);
        reload();
    }

    /** Makes this list choose the record chosen in the other one. */
    public final void setSource(EventLog source)
    {
        source.followers.add(this);
    }

    /** The record chosen, or null. */
    public final EventRecord getSelectedRecord()
    {
        int row = table.getSelectedRow();
        return row < 0 || row >= rows.getRowCount() ? null : (EventRecord) rows.getRows().get(row);
    }

    /** Chooses the record when the list holds it; false otherwise. */
    public final boolean select(EventRecord record)
    {
        int row = rows.getRows().indexOf(record);
        if (row < 0)
            return false;
        table.getSelectionModel().setSelectionInterval(row, row);
        table.scrollRectToVisible(table.getCellRect(row, 0, true));
        return true;
    }

    public final JTable getTable()
    {
        return table;
    }

    private void reload()
    {
        EventRecord keep = getSelectedRecord();
        reloading = true;
        try
        {
            rows.setRows(items.getItems());
            int row = keep == null ? -1 : rows.getRows().indexOf(keep);
            if (row >= 0)
                table.getSelectionModel().setSelectionInterval(row, row);
        }
        finally
        {
            reloading = false;
        }
        if (filter instanceof EventSelection && ((EventSelection) filter).isAutoScroll() && rows.getRowCount() > 0)
            table.scrollRectToVisible(table.getCellRect(rows.getRowCount() - 1, 0, true));
        if (keep != null && getSelectedRecord() == null)
            chosen(null);
    }

    private void chosen(EventRecord record)
    {
        if (filter instanceof EventSelection)
            ((EventSelection) filter).select(record);
        if (record == null)
            return;
        for (int i = 0; i < followers.size(); i++)
            ((EventLog) followers.get(i)).select(record);
    }

    /** The rows of the table: the records of the view, in its order. */
    private final class Rows extends EventTableModel
    {
        private List list = new ArrayList();

        void setRows(List records)
        {
            list = new ArrayList(records);
            fireTableDataChanged();
        }

        public List getRows()
        {
            return list;
        }

        public int getSelectedRow()
        {
            return table.getSelectedRow();
        }

        public boolean isSelectable()
        {
            return !list.isEmpty();
        }

        public void setSelectedRow(int index)
        {
            table.getSelectionModel().setSelectionInterval(index, index);
        }
    }
}
