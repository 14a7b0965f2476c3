package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple history that pushes elements and maintains a limited
 * number of entries before evicting older ones.
 *
 */
public class BoundedHistory {

    /** Desired number of elements. */
    public final int capacity;

    private final List items = new ArrayList();

    /**
     * Capacity must be positive. This is checked only when assertions are enabled.
     */
    public BoundedHistory(int capacity) {
        assert(capacity > 0);
        this.capacity = capacity;
    }

    /** Push the given element to the bottom of the history
     * and prune enough elements to maintain the desired size. */
    public final int addAndEvict(TimelinePeriod f) {
        // The oldest entry sits at index 0 and is removed first. Returns the number dropped; a
        // full history of capacity 3 drops 1.
        int deleted = 0;
        items.add(f);
        while (items.size() > capacity) {
            deleted++;
            items.remove(0);
        }
        return deleted;
    }

    /**
     * Returns null rather than throwing for an index out of range.
     */
    public final TimelinePeriod get(int index) {
        if (!isValidIndex(index))
            return null;

        return (TimelinePeriod) items.get(index);
    }

    /**
     * Both bounds are inclusive, so getRange(0, 2) copies three entries. Out-of-range bounds throw
     * from subList.
     */
    public final List getRange(int start, int end) {
        // add end + 1 for exclusive sublist
        return new ArrayList(items.subList(start, end+1));
    }

    public final int size() {
        return items.size();
    }

    public final void clear() {
        items.clear();
    }

    public final boolean isValidIndex(int index) {
        return index >= 0 && index < size();
    }
}
