/*
 * Read-only message that asks for the capacity attribute in the slot 1 protection context. It sets
 * the target panel's selection to the modem capacity matching the reply.
 */
package unnamed;

public final class ToggleNode extends AbstractMessage {
	private final SelectablePanel target;

	public ToggleNode(String name, Bus bus, NodeSource source, NodeKind kind, SelectablePanel target) {
		super(name, bus, source);
		this.target = target;
	}

	public final void start(MessageSink sink) {
		sink.add(new CircuitDetails(ContextSpec.of(ProtectionContext.SLOT_1, true), Attributes.CAPACITY, 0));
	}

	public final boolean isWritable() {
		return false;
	}

	public final void applyValues(Object[] values) {
		target.setSelection(ModemCapacity.forValue(((CircuitDetails) values[0]).value));
		finish();
	}
}
