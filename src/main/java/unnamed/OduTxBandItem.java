/*
 * Reads a transmit band once as a capability, then repeatedly requests the transmit frequency and
 * shows it on a TxBandView together with that band. If the band value cannot be mapped,
 * parseCapabilities falls back to HIGH and reports an error. start clears the view before sending
 * the first request. applyValues clears the view again when the reply is zero; otherwise it
 * converts the reply to a decimal and shows it.
 */
package unnamed;

import java.math.BigDecimal;

public final class OduTxBandItem extends AbstractMessage {
    public OduTxBandItem(final String label,
            final Bus device,
            final NodeSource model,
            final TxBandView panel) {
        super(label, device, model);
        Checks.requireNonNull(panel);
        this.bridge = panel;
    }
    public final void sendCapabilities(final MessageSink bus) {
        this.setState(0);
        final CircuitDetails operation = new CircuitDetails(this.getAddress(), Attributes.ODU_TX_BAND, 0);
        bus.add(operation);
    }
    public final void parseCapabilities(final Object[] results) {
        // results[0] is expected to be the CircuitDetails reply to the request made by
        // sendCapabilities.
        final CircuitDetails result = (CircuitDetails) results[0];
        try {
            // The raw value is read as unsigned before it is looked up.
            this.band = TxPriority.fromValue(ByteFormatter.toUnsigned(result.value));
        }
        catch (final Exception ex) {
            this.band = TxPriority.HIGH;
            this.reportError("ODU Tx Band",
                    "Unknown (" + result.value + ")",
                    this.band.name);
        }
    }
    public final void start(final MessageSink bus) {
        this.setState(2);
        this.bridge.clearValue();
        this.sendBandState(bus);
    }
    public final void resend(final MessageSink bus) {
        this.sendBandState(bus);
    }
    private void sendBandState(final MessageSink bus) {
        final CircuitDetails operation = new CircuitDetails(this.getAddress(), Attributes.ODU_TX_FREQUENCY, 0);
        bus.add(operation);
    }
    public final void fillDirtyParameter(final MessageSink bus) {
    }
    public final void applyValues(final Object[] results) {
        final CircuitDetails result = (CircuitDetails) results[0];
        // A zero reply is treated as no reading.
        if (result.value == 0) {
            this.bridge.clearValue();
            return;
        }
        final BigDecimal value = ByteFormatter.toDecimal(result);
        this.bridge.showValue(this.band, value);
    }
    private final TxBandView bridge;
    private TxPriority band;
}
