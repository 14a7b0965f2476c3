/*
 * Wraps a RowSource and converts the values of chosen columns through per-column Converters:
 * decode on reads and encode on writes. Columns without a converter pass straight through. Change
 * notification and listener registration go through a ChangeNotifier on the delegate. Its callback
 * refires through the same notifier, so listeners registered here hear the delegate's changes.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class TransformingStore implements RowSource {

    private final RowSource delegate;
    private final ChangeNotifier watcher;
    /**
     * Keyed by column object with HashMap lookup, so columns match by equals and hashCode;
     * setConverter replaces any earlier converter for a column.
     */
    private final Map converters;

    public TransformingStore(RowSource delegate) {
        this.converters = new HashMap();
        this.delegate = delegate;
        watcher = new ChangeNotifier(delegate, new Callback() {
            public final void run() {
                TransformingStore.this.notifyChanged();
            }
        });
    }

    private void notifyChanged() {
        watcher.fireChanged();
    }

    public final void setConverter(Object column, Converter converter) {
        converters.put(column, converter);
    }

    public final Object getValueAt(int row, Object column) {
        if (!converters.containsKey(column)) {
            return delegate.getValueAt(row, column);
        }
        Converter converter = (Converter) converters.get(column);
        // With a converter, failures from the delegate read or from decode are printed and turned
        // into null. Without one, exceptions from the delegate propagate.
        try {
            Object value = delegate.getValueAt(row, column);
            return converter.decode(value);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike reads, exceptions from encode or the delegate propagate to the caller.
     */
    public final boolean tryUpdate(int row, Object column, Object value) {
        if (!converters.containsKey(column)) {
            return delegate.tryUpdate(row, column, value);
        }
        Converter converter = (Converter) converters.get(column);
        // The value is encoded before the delegate sees it, so the delegate stores the converted
        // form.
        return delegate.tryUpdate(row, column, converter.encode(value));
    }

    public final int getRowCount() {
        return delegate.getRowCount();
    }

    public final boolean isEnabled() {
        return delegate.isEnabled();
    }

    public final boolean isVisible() {
        return delegate.isVisible();
    }

    public final void itemAdded(Callback callback) {
        watcher.itemAdded(callback);
    }

    public final void itemRemoved(Callback callback) {
        watcher.itemRemoved(callback);
    }

    public final void itemChanged(Callback callback) {
        watcher.itemChanged(callback);
    }

    public final boolean isActive() {
        return watcher.isActive();
    }
}
