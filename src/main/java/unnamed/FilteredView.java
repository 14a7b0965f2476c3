/*
 * Presents only those rows of a source RowSource whose value in column key equals value.
 * matchIndexes maps each view row to a source row. It is rebuilt whenever the ChangeNotifier built
 * on the source calls back, and rebuildIndex then notifies this view's own listeners. Reads and
 * updates are translated through that mapping and sent to the source.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FilteredView implements RowSource {

    private final RowSource source;
    private final Object key;
    private final Object value;
    private final ChangeNotifier listeners;
    /**
     * Source row indexes of the matching rows, in ascending order; the position in this list is
     * the view row number.
     */
    private final List matchIndexes;

    public FilteredView(RowSource source, Object key, Object value) {
        this.matchIndexes = new ArrayList();
        this.source = source;
        this.key = key;
        this.value = value;
        // The constructor does not build the index, so the view reports zero rows until the first
        // callback runs.
        this.listeners = new ChangeNotifier(source, new Callback() {
            public final void run() {
                FilteredView.rebuildIndex(FilteredView.this);
            }
        });
    }

    private void rebuildIndex() {
        this.matchIndexes.clear();
        // A disabled source leaves the view empty, but listeners are still notified below.
        if (this.source.isEnabled()) {
            for (int i = 0; i < this.source.getRowCount(); i++) {
                // equals is called on the cell value, so every cell in the key column must be
                // non-null. For example, key values A, B, A with value A give matchIndexes [0, 2],
                // so view row 1 reads source row 2.
                if (this.source.getValueAt(i, this.key).equals(this.value)) {
                    List store = this.matchIndexes;
                    Integer number = new Integer(i);
                    store.add(number);
                }
            }
        }
        // Listeners are notified only after the index is complete, so they read the new mapping.
        this.listeners.notifyListeners();
    }

    public final Object getValueAt(int row, Object column) {
        // A row at or beyond getRowCount throws IndexOutOfBoundsException from the list.
        int idx = ((Integer) this.matchIndexes.get(row)).intValue();
        return this.source.getValueAt(idx, column);
    }

    public final boolean tryUpdate(int row, Object column, Object value) {
        return this.source.tryUpdate(((Integer) this.matchIndexes.get(row)).intValue(), column, value);
    }

    public final int getRowCount() {
        return this.matchIndexes.size();
    }

    public final boolean isEnabled() {
        return this.source.isEnabled();
    }

    public final boolean isVisible() {
        return this.source.isVisible();
    }

    public final void itemAdded(Callback callback) {
        this.listeners.addCallback(callback);
    }

    public final void itemRemoved(Callback callback) {
        this.listeners.removeCallback(callback);
    }

    public final void itemChanged(Callback callback) {
        this.listeners.updateCallback(callback);
    }

    public final boolean isActive() {
        return this.listeners.isActive();
    }

    /**
     * Static bridge that lets the anonymous callback reach the private rebuildIndex.
     */
    public static void rebuildIndex(FilteredView view) {
        view.rebuildIndex();
    }
}
