package unnamed;

/**
 * Keeps track of change listeners and fires change events.
 */
public interface ListenerRegistry {
    /**
     * Adds the given listener to the list of change listeners.
     * @param l the listener to add
     */
    void addListener(MessageSink l);

    /**
     * Removes a change listener from the listener list.
     * @param l the listener to remove
     */
    void removeListener(MessageSink l);

    /**
     * Notifies all registered change listeners of a change event.
     */
    void fireChanged();

    /**
     * A table over the given cells, with no columns and no rows yet.
     */
    static SelectionState create(CellGrid grid) {
        return new SelectionState(grid);
    }
}
