package unnamed;

/**
 * Gets and sets a BridgeMode value.
 */
public interface ValueHolder extends Base {
	BridgeMode getValue();
	void setValue(BridgeMode value);
}
