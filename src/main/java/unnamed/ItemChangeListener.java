package unnamed;

/**
 * Defines the protocol for events that are published in respect of the addition and
 * removal of items.
 */
public interface ItemChangeListener {
    /**
     * Called when an item is added.
     */
    void onItemAdded(ValueChangeListener2 e);

    /**
     * Called when an item is removed.
     */
    void onItemRemoved(ValueChangeListener2 e);
}
