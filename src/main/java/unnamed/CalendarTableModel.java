package unnamed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Table model specific for mini-calendar component.
 */
public final class CalendarTableModel implements TableModel
{
    /**
     * Calendar instance.
     */
    private Calendar calendar;
    /**
     * Locale object.
     */
    private Locale locale;
    /**
     * Table model listeners.
     */
    private List listeners = new ArrayList();
    /**
     * Number of rows in calendar.
     */
    private int rowCount;

    /**
     * Creates this object with specified calendar and locale one.
     * @param calendar set calendar object.
     * @param locale set locale object.
     */
    public CalendarTableModel(Calendar calendar, Locale locale)
    {
        // Zero means the week count has not been read yet; getRowCount fills it in on first use.
        this.rowCount = 0;

        this.calendar = calendar;
        this.locale = locale;
    }

    /**
     * {@inheritDoc}
     */
    public final int getRowCount()
    {
        // The count is cached, so the row count only changes in updateRowCount, even if the
        // calendar moves to a month with a different number of weeks.
        if (rowCount == 0)
            rowCount = this.calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);

        return rowCount;
    }

    /**
     * {@inheritDoc}
     */
    public final int getColumnCount()
    {
        return this.calendar.getActualMaximum(Calendar.DAY_OF_WEEK);
    }

    /**
     * Returns number of weeks in current month calendar.
     * @return number of weeks in current month calendar.
     */
    private int getWeekCount()
    {
        return this.calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
    }

    /**
     * {@inheritDoc}
     */
    public final String getColumnName(int columnIndex)
    {
        Calendar tempCalendar;
        SimpleDateFormat dateFormat;

        // Work on a copy so the shared calendar keeps its date; the copy steps from the locale's
        // first day of week by the column index.
        tempCalendar = (Calendar)this.calendar.clone();
        tempCalendar.set(Calendar.DAY_OF_WEEK, tempCalendar.getFirstDayOfWeek());
        tempCalendar.add(Calendar.DAY_OF_WEEK, columnIndex);

        // Pattern "E" gives the weekday name in the given locale.
        dateFormat = new SimpleDateFormat("E", this.locale);

        return dateFormat.format(tempCalendar.getTime());
    }

    /**
     * {@inheritDoc}
     */
    public final Class getColumnClass(int columnIndex)
    {
        return Integer.class;
    }

    /**
     * {@inheritDoc}
     */
    public final boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public final Object getValueAt(int rowIndex, int columnIndex)
    {
        Calendar tempCalendar;
        int cellDay;
        int lastDay;

        // Copy moved to the first of the month; its weekday decides where day 1 falls.
        tempCalendar = (Calendar)this.calendar.clone();
        tempCalendar.set(Calendar.DAY_OF_MONTH, 1);
        
        cellDay = cellToDay(rowIndex, columnIndex, tempCalendar.get(Calendar.DAY_OF_WEEK));
        lastDay = cellToDay(0, getColumnCount() - 1, tempCalendar.get(Calendar.DAY_OF_WEEK));

        // Shift whole weeks until the top-right cell is positive, so the first row holds day 1.
        // Example: first day of week Sunday (1), the 1st on Wednesday (4): lastDay = 6 - 3 + 1 - 7
        // = -3, so 7 is added once; cell (0,0) becomes -2 (blank) and cell (0,3) becomes 1.
        while (lastDay <= 0)
        {
            lastDay += getColumnCount();
            cellDay += getColumnCount();
        }

        // Cells before day 1 or after the month's last day show nothing.
        if (cellDay <= 0)
            return null;

        if (cellDay > tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH))
            return null;

        return (new Integer(cellDay));
    }

    /**
     * Converts specified row/column index to day referenced by specified calendar.
     * @param row the row index.
     * @param column the column index.
     * @param dayOfWeek day of week to that set in calendar object.
     * @return day value to that intended for table cell.
     */
    private int cellToDay(int row, int column, int dayOfWeek)
    {
        // Linear cell index, minus the weekday of day 1, plus the first-day-of-week offset, less
        // one week; getValueAt corrects the week shift.
        return ((row * getColumnCount()) + column) - (dayOfWeek - 1) +
                ((calendar.getFirstDayOfWeek() - 1) + 1) - 7;
    }

    /**
     * {@inheritDoc}
     */
    public final void setValueAt(Object object, int rowIndex, int columnIndex)
    {
    }

    /**
     * {@inheritDoc}
     */
    public final void addTableModelListener(TableModelListener listener)
    {
        listeners.add(listener);
    }

    /**
     * {@inheritDoc}
     */
    public final void removeTableModelListener(TableModelListener listener)
    {
        listeners.remove(listener);
    }

    /**
     * Updates row count and fires table model event.
     */
    public final void updateRowCount()
    {
        TableModelEvent[] events;

        // rowCount is the count listeners last saw; rows present in both counts are reported as
        // updated, the others as deleted or inserted.
        if (getWeekCount() < rowCount)
        {
            events = new TableModelEvent[] {
                    new TableModelEvent(this, 0, getWeekCount() - 1,
                            TableModelEvent.ALL_COLUMNS, TableModelEvent.UPDATE),
                    new TableModelEvent(this, getWeekCount(), rowCount - 1,
                            TableModelEvent.ALL_COLUMNS, TableModelEvent.DELETE)
            };
        }
        else if (getWeekCount() > rowCount)
        {
            events = new TableModelEvent[] {
                    new TableModelEvent(this, 0, rowCount - 1,
                            TableModelEvent.ALL_COLUMNS, TableModelEvent.UPDATE),
                    new TableModelEvent(this, rowCount, getWeekCount() - 1,
                            TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT)
            };
        }
        else
        {
            // the second slot stays empty and is passed on as null
            events = new TableModelEvent[2];
            events[0] = new TableModelEvent(this, 0, rowCount - 1, TableModelEvent.ALL_COLUMNS,
                    TableModelEvent.UPDATE);
        }

        // Stored before notifying, so listeners calling getRowCount see the new count.
        rowCount = getWeekCount();

        // Iterate over a copy so listeners may add or remove listeners while being notified.
        for (TableModelListener listener : new ArrayList<TableModelListener>(listeners))
        {
            for (int i = 0; i < events.length; i++)
                listener.tableChanged(events[i]);
        }
    }
}
