package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.Timer;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The rows of several objects (the columns) of one context of the terminal, read together as a
 * table: read while anyone watches them (itemAdded), again every poll interval of its source
 * (or at once after each read when the source repeats without an interval). Cells changed with
 * {@link #tryUpdate} are kept as edits until they are written (setListener, when the model's
 * changes are sent) and the terminal took them.
 */
public final class ListEntry implements RowSource, ConnectionHandler
{
    private final Source source;
    /** The objects read, in column order; it grows when the list takes on another source. */
    private final List columns = Collections.synchronizedList(new ArrayList());
    private final ObservedDelegate delegate;
    /** The rows last read (TableReader.Row), or null before the first read. */
    private volatile List rows;
    /** Edited cells: Cell to value. */
    private final Map edits = new HashMap();
    private final Timer poll;

    public ListEntry(Source source, ValueProvider provider)
    {
        Checks.requireNonNull(source, provider);
        this.source = source;
        columns.addAll(java.util.Arrays.asList(source.attributes));
        delegate = new ObservedDelegate(new DeferredValueController(new TableReader(source.getPrefix(), columns), new Sink()
        {
            public void accept(Object value)
            {
                rows = (List) value;
            }

            public void finish()
            {
                readEnded();
            }
        }, provider));
        poll = new Timer(Math.max(1, source.pollInterval), new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (delegate.isActive())
                    delegate.reset_.activate();
            }
        });
        poll.setRepeats(false);
    }

    /** A read ended (with rows or without): the watchers are told, the next read is planned. */
    private void readEnded()
    {
        delegate.fire();
        if (!delegate.isActive())
            return;
        if (source.pollInterval > 0)
            poll.restart();
        else if (source.repeat)
            delegate.reset_.activate();
    }

    /**
     * Takes on another source of the same context: its objects are read as further columns.
     *
     * @return true when the list now serves a source it did not serve before
     */
    public final boolean accept(Source other, ValueProvider provider)
    {
        if (other.equals(source) || !other.getPrefix().equals(source.getPrefix()) || !other.getScope().equals(source.getScope()))
            return false;
        boolean added = false;
        for (int i = 0; i < other.attributes.length; i++)
        {
            if (!columns.contains(other.attributes[i]))
            {
                columns.add(other.attributes[i]);
                added = true;
            }
        }
        if (added && delegate.isActive())
            delegate.reset_.activate();
        return true;
    }

    // ---- RowSource ---------------------------------------------------------------------

    public final int getRowCount()
    {
        List read = rows;
        return read == null ? 0 : read.size();
    }

    /**
     * @param column the object of the column (NamedItem2)
     * @throws IllegalArgumentException when the row or the column's value is not there
     */
    public final Object getValueAt(int row, Object column)
    {
        Cell cell = new Cell(row, (NamedItem2) column);
        synchronized (edits)
        {
            if (edits.containsKey(cell))
                return edits.get(cell);
        }
        return readValue(row, column);
    }

    private Object readValue(int row, Object column)
    {
        List read = rows;
        int index = columns.indexOf(column);
        if (read == null || row < 0 || row >= read.size() || index < 0)
            throw new IllegalArgumentException("No value of " + column + " in row " + row);
        TableReader.Row r = (TableReader.Row) read.get(row);
        if (index >= r.values.length || r.values[index] == null)
            throw new IllegalArgumentException("No value of " + column + " in row " + row);
        return r.values[index];
    }

    /** The instance of a row as the terminal reported it. */
    public final ObjectInstance getInstance(int row)
    {
        List read = rows;
        if (read == null || row < 0 || row >= read.size())
            throw new IllegalArgumentException("No row " + row);
        return ((TableReader.Row) read.get(row)).instance;
    }

    /**
     * Changes a cell; the change is written when the model's changes are sent.
     *
     * @return false when the row does not exist or the value is the cell's already
     */
    public final boolean tryUpdate(int row, Object column, Object value)
    {
        Checks.requireNonNull(column, value);
        if (row < 0 || row >= getRowCount() || !columns.contains(column))
            return false;
        Cell cell = new Cell(row, (NamedItem2) column);
        synchronized (edits)
        {
            if (value.equals(edits.get(cell)))
                return false;
            Object read;
            try
            {
                read = readValue(row, column);
            }
            catch (IllegalArgumentException e)
            {
                read = null;
            }
            if (value.equals(read))
            {
                if (edits.remove(cell) == null)
                    return false;
            }
            else
                edits.put(cell, value);
        }
        changed();
        return true;
    }

    private void changed()
    {
        delegate.fire();
    }

    // ---- ConnectionHandler ----------------------------------------------------------------

    public final DeferredValueController getTarget()
    {
        return delegate.reset_;
    }

    /** Schedules every edited cell on the runner; a cell the terminal took is no longer edited. */
    public final void setListener(TaskRunner2 runner)
    {
        Object[] cells;
        synchronized (edits)
        {
            cells = edits.entrySet().toArray();
        }
        for (int i = 0; i < cells.length; i++)
        {
            Map.Entry entry = (Map.Entry) cells[i];
            final Cell cell = (Cell) entry.getKey();
            final Object value = entry.getValue();
            runner.schedule(new CellBinding(cell), value, new Callback()
            {
                public void run()
                {
                    written(cell, value);
                }
            });
        }
    }

    private void written(Cell cell, Object value)
    {
        List read = rows;
        int index = columns.indexOf(cell.column);
        if (read != null && cell.row < read.size() && index >= 0)
        {
            TableReader.Row r = (TableReader.Row) read.get(cell.row);
            if (index < r.values.length)
                r.values[index] = value;
        }
        synchronized (edits)
        {
            if (value.equals(edits.get(cell)))
                edits.remove(cell);
        }
        changed();
    }

    /** Drops every edit. */
    public final void start()
    {
        synchronized (edits)
        {
            edits.clear();
        }
        changed();
    }

    /** True while cells are edited. */
    public final boolean isVisible()
    {
        synchronized (edits)
        {
            return !edits.isEmpty();
        }
    }

    public final void setHandler(Callback handler)
    {
        delegate.handler = handler;
    }

    /** True when the list's edits are written to the form of the context it is read in. */
    public final boolean isReady()
    {
        return source.isReady();
    }

    /** True once the table was read. */
    public final boolean isEnabled()
    {
        return rows != null;
    }

    public final void itemAdded(Callback callback)
    {
        boolean watched = delegate.isActive();
        delegate.addItem(callback);
        readIfWatchedAgain(watched);
    }

    public final void itemRemoved(Callback callback)
    {
        boolean watched = delegate.isActive();
        delegate.changeItem(callback);
        readIfWatchedAgain(watched);
    }

    /**
     * A polled list watched again after a pause (its screen shown again) is read again at once,
     * and from then on every poll interval; the first read of a list goes out when it is first
     * watched, and a list read once is not read again by being watched again.
     */
    private void readIfWatchedAgain(boolean watchedBefore)
    {
        if (!watchedBefore && delegate.isActive() && rows != null && (source.pollInterval > 0 || source.repeat))
            delegate.reset_.activate();
    }

    public final void itemChanged(Callback callback)
    {
        delegate.removeItem(callback);
        if (!delegate.isActive())
            poll.stop();
    }

    public final boolean isActive()
    {
        return delegate.isActive();
    }

    public String toString()
    {
        return getClass().getName() + ": " + source + " " + getRowCount() + " rows";
    }

    /** One cell of the list: a row and a column. */
    private static final class Cell
    {
        final int row;
        final NamedItem2 column;

        Cell(int row, NamedItem2 column)
        {
            this.row = row;
            this.column = column;
        }

        public boolean equals(Object o)
        {
            return o instanceof Cell && ((Cell) o).row == row && ((Cell) o).column.equals(column);
        }

        public int hashCode()
        {
            return 31 * row + column.hashCode();
        }
    }

    /** Where an edited cell is written: its column's object at its row's instance. */
    private final class CellBinding implements Binding2
    {
        private final Cell cell;

        CellBinding(Cell cell)
        {
            this.cell = cell;
        }

        public NamedItem2 getKey()
        {
            return cell.column;
        }

        public ObjectInstance getScope()
        {
            return getInstance(cell.row);
        }

        public ContextSpec getLeft()
        {
            return source.getPrefix();
        }

        public ContextSpec getRight()
        {
            return source.getScope();
        }

        public int getIndex()
        {
            return 0;
        }

        public boolean isFirst()
        {
            return true;
        }
    }
}
