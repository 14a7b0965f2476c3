/*
 * Holds an ordered list of SnmpConfig entries and notifies listeners when they are edited. Each
 * setter finds the entry by position, writes the field only when the new value differs, and then
 * fires with flag true. addItem passes on the caller's notify flag, removeItem always fires, and
 * clearItems fires nothing. An index outside the list makes the list access throw
 * IndexOutOfBoundsException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemList2 extends ModelController {
    /**
     * Raw list whose elements are all non-null SnmpConfig values, because addItem is the only
     * method that inserts and it rejects null.
     */
    private List items = new ArrayList();

    public ItemList2(Described desc) {
        super(desc);
    }

    public final void removeItem(int index) {
        items.remove(index);
        fireWithFlag(true);
    }

    public final SnmpConfig getItem(int index) {
        return (SnmpConfig) items.get(index);
    }

    public final void clearItems() {
        items.clear();
    }

    public final void addItem(SnmpConfig item, boolean notify) {
        Checks.requireNonNull(item);
        items.add(item);
        fireWithFlag(notify);
    }

    public final int getCount() {
        return items.size();
    }

    /**
     * Copies into a fresh array, so changing the array leaves the list untouched, though the
     * entries themselves are shared with it.
     */
    public final SnmpConfig[] toArray() {
        SnmpConfig[] arr = new SnmpConfig[items.size()];
        for (int i = 0; i < items.size(); i++) {
            arr[i] = (SnmpConfig) items.get(i);
        }
        return arr;
    }

    public final int getMaxDepth() {
        return 5;
    }

    public final int getDelay() {
        return 120;
    }

    public final void setActive(int index, boolean active) {
        SnmpConfig item = (SnmpConfig) items.get(index);
        if (!(item.enabled == active)) {
            item.enabled = active;
            fireWithFlag(true);
        }
    }

    public final void setDirection(int index, Direction direction) {
        SnmpConfig item = (SnmpConfig) items.get(index);
        // Calls equals on the stored address, so the entry's address must be non-null before this
        // setter runs.
        if (!(item.address.equals(direction))) {
            item.setAddress(direction);
            fireWithFlag(true);
        }
    }

    public final void setLevel(int index, int value) {
        SnmpConfig item = (SnmpConfig) items.get(index);
        if (!(item.port == value)) {
            item.port = value;
            fireWithFlag(true);
        }
    }

    public final void setCount(int index, int count) {
        SnmpConfig item = (SnmpConfig) items.get(index);
        if (!(item.timeout == count)) {
            item.timeout = count;
            fireWithFlag(true);
        }
    }

    public final void setMode(int index, TrapMode mode) {
        SnmpConfig item = (SnmpConfig) items.get(index);
        if (!(item.authentication.equals(mode))) {
            item.setAuthentication(mode);
            fireWithFlag(true);
        }
    }
}
