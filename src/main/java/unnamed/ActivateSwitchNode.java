/*
 * Reads one circuit attribute for this message's address. start queues the request with value 0,
 * and applyValues copies the returned value into the handler list's size before finishing.
 */
package unnamed;

public final class ActivateSwitchNode extends AbstractMessage {
	private final ItemList handler;

	public ActivateSwitchNode(String name, Bus bus, NodeSource source, ItemList handler) {
		super(name, bus, source);
		Checks.requireNonNull(handler);
		this.handler = handler;
	}

	public final void start(MessageSink sink) {
		sink.add(new CircuitDetails(getAddress(), Attributes.ACTIVATE_SWITCH_NODE, 0));
	}

	public final void applyValues(Object[] values) {
		CircuitDetails details = (CircuitDetails) values[0];
		this.handler.setSize(details.value);
		this.finish();
	}
}
