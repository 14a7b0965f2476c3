package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of one terminal table, as a table view (Dd) reads and edits them. Each row maps the
 * attributes of the {@link Source} to their values; row i is the table's instance i + 1.
 * <p>
 * The rows are read through a {@link DeferredValueController} (the table walk of
 * PollingController$1), which reads while any callback is registered. The store keeps the rows
 * as read and the rows as edited: edits ({@link #trySet}, {@link #grow}, {@link #removeAt}) make
 * it {@link #modified} while some cell differs from what was read; a read replaces the edited
 * rows only while nothing is modified. Rows can be added up to {@link #getCapacity()}, the
 * number of instances an int numbers. A write ({@link #setListener}) sends every cell that
 * differs from what was read, the cells of added rows into the instances after the rows read;
 * a row freed by a removal is written with the empty value of its kind (0, "" or zero bytes of
 * the same length).
 * <p>
 * TableRegistry's ListEntry is this store under another name (and its ObservableList is Dd).
 */
public final class ItemStore {

    /** The number of rows (edited). */
    public int count;

    /** True while some cell differs from the rows read (there is something to write). */
    public boolean modified;

    private final Source source;
    private final DeferredValueController target;

    /** Rows as read from the terminal (Map attribute -> value); empty until read. */
    private List read = new ArrayList();

    /** Rows as edited. */
    private List rows = new ArrayList();

    /** True once a read has delivered rows, until a read fails or the store is reset. */
    private boolean loaded;

    private final ChangeNotifier listeners = new ChangeNotifier();
    private Callback handler;

    public ItemStore(Source source, ValueProvider provider) {
        Checks.requireNonNull(source, provider);
        this.source = source;
        this.target = new DeferredValueController(new PollingController$1(source), new Sink() {
            public final void accept(Object value) {
                rowsRead((List) value);
            }

            public final void finish() {
                rowsRead(null);
            }
        }, provider);
    }

    /** A read ended: the rows, in instance order, or null when the read failed. */
    private void rowsRead(List newRows) {
        read = new ArrayList();
        if (newRows != null) {
            for (int i = 0; i < newRows.size(); i++) {
                read.add(new HashMap((Map) newRows.get(i)));
            }
        }
        loaded = newRows != null;
        if (!modified) {
            rows = copy(read);
            count = rows.size();
        }
        changed();
    }

    private static List copy(List from) {
        List to = new ArrayList();
        for (int i = 0; i < from.size(); i++) {
            to.add(new HashMap((Map) from.get(i)));
        }
        return to;
    }

    /** The value of an attribute in a row; null when the row has none. */
    public final Object get(int idx, NamedItem2 attribute) {
        return ((Map) rows.get(idx)).get(attribute);
    }

    /**
     * Sets the value of an attribute in a row.
     *
     * @return false when the row already held that value
     */
    public final boolean trySet(int idx, NamedItem2 attribute, Object value) {
        Map row = (Map) rows.get(idx);
        if (Checks.equal(row.get(attribute), value)) {
            return false;
        }
        row.put(attribute, value);
        changed();
        return true;
    }

    /**
     * Adds an empty row at the end.
     *
     * @throws ValidationException when the table holds no further row
     */
    public final void grow() throws ValidationException {
        if (count >= getCapacity()) {
            throw new ValidationException("The list holds at most " + getCapacity() + " entries");
        }
        rows.add(new HashMap());
        count = rows.size();
        changed();
    }

    /** Removes a row; the rows after it move up by one. */
    public final void removeAt(int idx) {
        rows.remove(idx);
        count = rows.size();
        changed();
    }

    /** The most rows the table can hold: row i is instance i + 1, an int. */
    public final int getCapacity() {
        return Integer.MAX_VALUE - 1;
    }

    /** The controller that reads the rows. */
    public final DeferredValueController getTarget() {
        return target;
    }

    /** True while there are edits to write. */
    public final boolean isVisible() {
        return modified;
    }

    /** True once rows have been read. */
    public final boolean isEnabled() {
        return loaded;
    }

    /** True while a callback is registered. */
    public final boolean isActive() {
        return listeners.isActive();
    }

    /**
     * Schedules a write of every cell that differs from what was read; when a write is done,
     * the cell counts as read with the value written.
     */
    public final void setListener(TaskRunner2 runner) {
        while (read.size() < rows.size()) {
            read.add(new HashMap());
        }
        for (int i = 0; i < read.size(); i++) {
            final Map readRow = (Map) read.get(i);
            for (int a = 0; a < source.attributes.length; a++) {
                final NamedItem2 attribute = source.attributes[a];
                final Object written = toWrite(i, attribute);
                if (written == null) {
                    continue;
                }
                runner.schedule(new RowBinding(source, attribute, i + 1), written, new Callback() {
                    public final void run() {
                        readRow.put(attribute, written);
                        changed();
                    }
                });
            }
        }
    }

    /** The value to write into a cell of the table, or null when the cell is as read. */
    private Object toWrite(int idx, NamedItem2 attribute) {
        Object old = idx < read.size() ? ((Map) read.get(idx)).get(attribute) : null;
        Object value = idx < rows.size() ? ((Map) rows.get(idx)).get(attribute) : emptyLike(old);
        return value == null || value.equals(old) ? null : value;
    }

    /** True when some cell of the table differs from what was read. */
    private boolean hasWrites() {
        for (int i = 0; i < Math.max(read.size(), rows.size()); i++) {
            for (int a = 0; a < source.attributes.length; a++) {
                if (toWrite(i, source.attributes[a]) != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The value a freed row is written with: the empty value of the kind read there. */
    private static Object emptyLike(Object old) {
        if (old instanceof ExactNumber) {
            return ExactNumber.ZERO;
        }
        if (old instanceof String) {
            return "";
        }
        if (old instanceof ByteBlock) {
            return new ByteBlock(new byte[((ByteBlock) old).bytes.length]);
        }
        return null;
    }

    /** Drops every row and edit: the store is as new until the next read. */
    public final void start() {
        boolean had = loaded || modified || count > 0;
        read = new ArrayList();
        rows = new ArrayList();
        count = 0;
        loaded = false;
        modified = false;
        if (had) {
            fire();
        }
    }

    /** Registers a callback in the first group; the rows are read while any is registered. */
    public final void addListener(Callback callback) {
        boolean wasActive = isActive();
        listeners.itemAdded(callback);
        activeChanged(wasActive);
    }

    /** Registers a callback in the second group, told after the first. */
    public final void removeListener(Callback callback) {
        boolean wasActive = isActive();
        listeners.itemRemoved(callback);
        activeChanged(wasActive);
    }

    /** Drops a callback. */
    public final void addWatcher(Callback callback) {
        boolean wasActive = isActive();
        listeners.itemChanged(callback);
        activeChanged(wasActive);
    }

    /** Told after the callbacks of each change. */
    public final void setHandler(Callback handler) {
        this.handler = handler;
    }

    private void activeChanged(boolean wasActive) {
        if (wasActive != isActive()) {
            target.setShown(isActive());
        }
    }

    private void changed() {
        modified = hasWrites();
        fire();
    }

    private void fire() {
        listeners.notifyListeners();
        if (handler != null) {
            handler.run();
        }
    }

    public String toString() {
        return count + " rows of " + source;
    }

    /** Where one cell of the table is written: the attribute at the row's instance. */
    private static final class RowBinding implements Binding2 {
        private final Source source;
        private final NamedItem2 attribute;
        private final int instance;

        RowBinding(Source source, NamedItem2 attribute, int instance) {
            this.source = source;
            this.attribute = attribute;
            this.instance = instance;
        }

        public NamedItem2 getKey() {
            return attribute;
        }

        public ObjectInstance getScope() {
            return new ObjectInstance(instance);
        }

        public ContextSpec getLeft() {
            return source.getPrefix();
        }

        public ContextSpec getRight() {
            return source.getScope();
        }

        public int getIndex() {
            return source.pollInterval;
        }

        public boolean isFirst() {
            return source.pollInterval == 0;
        }
    }
}
