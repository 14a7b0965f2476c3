package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * A class that manages a list of items whose state is mutually
 * exclusive.
 *
 * @param <T> The custom poll item/action implementation associated with
 *            the items held by this list.
 */
public class SelectionList<T extends DiagnosticControlTimer> extends ModelController
    implements Evaluable {
    private final List items;
    private final SelectionRelay relay;
    private final Set pendingIndices;

    public SelectionList(Described description) {
        super(description);
        this.items = new ArrayList();
        this.relay = new SelectionRelay(this);
        this.pendingIndices = new TreeSet();
        super.active = false;
    }

    /**
     * Adds the supplied item to the end of this list.
     *
     * @param pollItem The item that is to be added.
     */
    public final void addItem(T pollItem) {
        pollItem.onChangeListener = relay;
        items.add(pollItem);
    }

    /**
     * Returns the current size of this list.
     *
     * @return The current size of this list.
     */
    public final int getSize() {
        return items.size();
    }

    /**
     * Returns the item at the specified position in this list.
     *
     * @param index The index of the item that is to be returned.
     */
    public final T getItem(int index) {
        return (T) items.get(index);
    }

    /**
     * Clears this list.
     */
    public final void clearItems() {
        this.items.clear();
    }

    /**
     * Selects the specified item.
     *
     * @param pollItem The item that is selected by this action.
     */
    private void select(T pollItem) {
        recordIndex(pollItem);
        deselectOthers(pollItem);
        fireWithFlag(true);
    }

    /**
     * Records the index of specified item.
     *
     * @param pollItem The item whose index is to be recorded.
     */
    private void recordIndex(T pollItem) {
        int index;
        if ((index = items.indexOf(pollItem)) != -1) {
            pendingIndices.add(new Integer(index));
        } else {
            assert false;
        }
    }

    /**
     * Deselects all items other than the specified one.
     *
     * @param pollItem The item that is selected, and that others are to be
     *                 deselected in respect of.
     */
    private void deselectOthers(T pollItem) {
        for ( int i = 0; i < items.size(); i++ ) {
            T current = (T) items.get(i);
            if ( current.isOn() && current != pollItem ) {
                current.setOnSilently(false);
                recordIndex(current);
            }
        }
    }

    /**
     * Flushes all of the pending state changes.
     *
     * @param callback The callback that receives each pending change.
     */
    public final void flushPending(PendingChangeCallback callback) {
        if ( callback != null ) {
            Integer[] indexes;

            // Deref the pending pollItem indices.
            synchronized (pendingIndices) {
                indexes = (Integer[])pendingIndices.toArray(
                    new Integer[pendingIndices.size()]);
                pendingIndices.clear();
            }

            // Send out the index events:
            for ( int i = 0; i < indexes.length; i++ ) {
                callback.accept(indexes[i].intValue() + 1,
                    getItem(indexes[i].intValue()).duration);
            }
        } else {
            assert false;
        }
    }

    /**
     * Selects the given item in the given list on behalf of the relay.
     */
    public static void selectItem(SelectionList list, DiagnosticControlTimer pollItem) {
        list.select(pollItem);
    }
}
