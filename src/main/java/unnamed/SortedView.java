/*
 * Presents a source RowSource in the order of one column's values without copying rows. indexMap
 * maps view rows to source rows. It is rebuilt by the callback given to the ChangeNotifier on the
 * source, which sorts first and then notifies this view's listeners. Until that first callback,
 * indexMap is null and rows pass through in source order.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public final class SortedView implements RowSource {

    private final RowSource source;
    private final ChangeNotifier listeners;
    /**
     * Maps an Integer view row to an Integer source row; null means no sort has run yet and
     * indexes are used as they are.
     */
    private Map indexMap;
    private final Object key;
    private final Comparator comparator;

    public SortedView(RowSource source, Object key, Comparator comparator) {
        this.indexMap = null;
        this.source = source;
        this.key = key;
        this.comparator = comparator;
        this.listeners = new ChangeNotifier(source, new Callback() {
            public final void run() {
                // Sorting runs before notifying, so listeners read the new order.
                SortedView.sortBy(SortedView.this, SortedView.getKey(SortedView.this), SortedView.getComparator(SortedView.this));
                SortedView.rebuildSorted(SortedView.this);
            }
        });
    }

    /**
     * Only notifies; the sorting itself is done in the constructor's callback.
     */
    private void rebuildSorted() {
        this.listeners.notifyListeners();
    }

    public final Object getValueAt(int row, Object column) {
        int idx = toSourceIndex(row);
        return this.source.getValueAt(idx, column);
    }

    public final boolean tryUpdate(int row, Object column, Object val) {
        int idx = toSourceIndex(row);
        return this.source.tryUpdate(idx, column, val);
    }

    /**
     * The count comes straight from the source, not from indexMap.
     */
    public final int getRowCount() {
        return this.source.getRowCount();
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
     * Every source row gets its own view row, ordered by its column value; rows sharing a value
     * each keep their own entry. The comparator must accept every value the column returns.
     */
    private void sortBy(Object column, Comparator comparator) {
        final Map tempMap = new HashMap();
        for (int i = 0; i < this.source.getRowCount(); i++) {
            Object colValue = this.source.getValueAt(i, column);
            Integer index = new Integer(i);
            tempMap.put(index, colValue);
        }
        // The keys are the source indexes 0 to n-1. Arrays.sort on objects is stable, so rows with
        // equal values keep their relative order from this array, which comes from the HashMap key
        // set.
        Object[] keys = tempMap.keySet().toArray();
        final Comparator valueComparator = comparator;
        Arrays.sort(keys, new Comparator() {
            public int compare(Object a, Object b) {
                // The comparator receives the two rows' column values as they are, including any
                // null.
                return valueComparator.compare(tempMap.get(a), tempMap.get(b));
            }
        });
        Map sortedMap = new HashMap();
        // For example, column values c, a, b give sorted keys 1, 2, 0. indexMap becomes {0→1, 1→2,
        // 2→0}, so view row 0 shows source row 1.
        for (int i2 = 0; i2 < keys.length; i2++) {
            Integer idx = new Integer(i2);
            Integer srcIdx = (Integer) keys[i2];
            sortedMap.put(idx, srcIdx);
        }
        // The field is replaced only after the new map is complete.
        this.indexMap = sortedMap;
    }

    private int toSourceIndex(int viewIndex) {
        if (this.indexMap != null) {
            // A view row not in the map gets null here, and intValue then throws
            // NullPointerException.
            Object mapped = this.indexMap.get(new Integer(viewIndex));
            return ((Integer) mapped).intValue();
        }
        // No sort yet, so view and source indexes coincide.
        return viewIndex;
    }

    /**
     * Static accessors and bridges used by the anonymous callback in the constructor.
     */
    public static Object getKey(SortedView view) {
        return view.key;
    }

    public static Comparator getComparator(SortedView view) {
        return view.comparator;
    }

    public static void sortBy(SortedView view, Object column, Comparator comparator) {
        view.sortBy(column, comparator);
    }

    public static void rebuildSorted(SortedView view) {
        view.rebuildSorted();
    }
}
