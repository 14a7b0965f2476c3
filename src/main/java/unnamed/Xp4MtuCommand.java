/*
 * Reads one value at the message's address into a toggle and writes the toggle back as an encoded
 * value. start queues the read, applyValues applies its reply, and fillDirtyParameter queues the
 * write.
 */
package unnamed;

public final class Xp4MtuCommand extends AbstractMessage {
    private final ToggleableNode setting;

    public Xp4MtuCommand(String name, Bus bus, NodeSource source, ToggleableNode Xp4MtuStatus) {
        super(name, bus, source);
        Checks.requireNonNull(Xp4MtuStatus);
        setting = Xp4MtuStatus;
    }

    public void start(MessageSink sink) {
        sink.add(new CircuitDetails(getAddress(), Attributes.DEFAULT, 0));
    }

    public void applyValues(Object[] values) {
        final CircuitDetails v = (CircuitDetails) values[0];
        try {
            setting.setEnabled(ByteFormatter.decode(v.value));
        } catch (IllegalArgumentException e) {
            setting.setEnabled(false);
            reportError("Xp4 MTU Enabled", "Unknown", "false");
        }
        finish();
    }

    public void fillDirtyParameter(MessageSink sink) {
        final CircuitDetails v = new CircuitDetails(writeContext(), Attributes.DEFAULT, 0);
        v.value = ByteFormatter.encode(setting.isEnabled3());
        sink.add(v);
    }
}
