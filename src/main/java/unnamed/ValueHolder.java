package unnamed;

/**
 * Gets and sets a BridgeMode value.
 */
public interface ValueHolder extends Base, ItemChangeListener, Bindable {
	BridgeMode getValue();
	void setValue(BridgeMode value);

	/** Listens to the changes of the value (onItemAdded). */
	default void registerListener(ValueChangeListener2 listener) {
		onItemAdded(listener);
	}

	/** Stops listening to the changes of the value (onItemRemoved). */
	default void unregisterListener(ValueChangeListener2 listener) {
		onItemRemoved(listener);
	}
}
