package unnamed;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Common model for tables of {@link EventRecord}s.
 */
public abstract class EventTableModel extends AbstractTableModel implements TableModelMarker {

    /** Whether assertions are disabled for this class. */
    private static final boolean assertionsDisabled = !EventTableModel.class.desiredAssertionStatus();

    /** Column names, indexed by column. */
    private static final String[] columnNames = {
        Messages.get("EVENT_LOCATION"),
        "",
        "",
        "",
        Messages.get("EVENT_NAME"),
        Messages.get("EVENT_TIMESTAMP"),
    };

    /** Returns the number of columns in this table model. */
    public int getColumnCount() {
        // Columns 1 to 3 (state, severity, description) have empty names; the order here must
        // match the cases in getValueAt and getColumnClass.
        return columnNames.length;
    }

    /** Returns the number of rows in this table model. */
    public int getRowCount() {
        // A null row list is treated as an empty table, so callers get 0 rather than an exception.
        return (getRows() != null ? getRows().size() : 0);
    }

    /**
     * Accepts an index of a column for which a column name is required and returns that column's name.
     *
     * @param column  Index of column.
     *
     * @return  Name of column.
     */
    @Override
    public String getColumnName(int column) {
        // No bounds check here: an index outside 0 to 5 throws ArrayIndexOutOfBoundsException.
        return columnNames[column];
    }

    /**
     * Accepts indices of a row and column in this table and returns the values located there, according to a standard
     * interaction model for a {@link javax.swing.table.TableModel}.
     *
     * @param row     Index of a row.
     * @param column  Index of a column.
     *
     * @return  Values located at <code>(row,col)</code>.
     *
     * @exception IndexOutOfBoundsException  If <code>(row,col)</code> does not index a valid cell in this table.
     */
    @Override
    public Object getValueAt(
        final int row,
          final int column)
    {
        // The index is checked before getRows().get and the cast, so a bad row or column gets one
        // message that gives both the requested cell and the table size.
        if ((row < 0) ||
            (row >= getRowCount()) ||
            (column < 0) ||
            (column >= getColumnCount()))
        {
            throw new IndexOutOfBoundsException("Asked for ("+row+","+column+") but size is ("+getRowCount()+","+getColumnCount()+")");
        }
        // Every row must be an EventRecord; any other element type throws ClassCastException.
        EventRecord event = (EventRecord) getRows().get(row);
        switch (column) {
            case 0: {
                return event.location;
            }
            case 1: {
                return event.state;
            }
            case 2: {
                return event.getSeverity();
            }
            case 3: {
                return event.getDescription();
            }
            case 4: {
                return event.name;
            }
            case 5: {
                return event.timestamp;
            }
        }

        // Reached only if columnNames gains an entry with no case above: with assertions on this
        // throws, otherwise the cell is null.
        if (assertionsDisabled) {
            return null;
        }
        throw new AssertionError(column);
    }

    /**
     * Returns the type, as a {@link Class}, of the contents in a given column.
     *
     * @param column  Index of column.
     *
     * @return  Type of that column's contents.
     */
    @Override
    public Class getColumnClass(int column) {
        if ((column < 0) ||
            (column >= this.getColumnCount()))
        {
            throw new IndexOutOfBoundsException();
        }
        // Each type must match what getValueAt returns for the same column, because renderers and
        // sorters are chosen by it.
        switch (column) {
            case 0: {
                return String.class;
            }
            case 1: {
                return EventState.class;
            }
            case 2: {
                return AlarmSeverity.class;
            }
            case 3: {
                return String.class;
            }
            case 4: {
                return String.class;
            }
            case 5: {
                return ZonedDate.class;
            }
        }
        // Same fallback as getValueAt: Object.class when assertions are off, AssertionError when
        // they are on.
        if (assertionsDisabled) {
            return Object.class;
        }
        throw new AssertionError(column);
    }

    /**
     * Returns an index of the currently selected row in this table.
     *
     * @return  Index of a currently selected row.
     */
    public abstract int getSelectedRow();

    /**
     * Returns true if an element of this component can be selected.
     *
     * @return  Whether one of this model's elements can be selected.
     */
    public abstract boolean isSelectable();

    /**
     * Accepts an index of a row in this table and selects that row.
     *
     * @param index  Index of a row.
     */
    public abstract void setSelectedRow(int index);

    /** Returns the rows of events being displayed by this model. */
    public abstract List getRows();

}
