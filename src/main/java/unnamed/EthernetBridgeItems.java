/*
 * Moves an Ethernet bridge's ID and priority between message lists and a BridgeOwner. start queues
 * a read of both values, and fillDirtyParameter queues a write of the priority alone. applyValues
 * takes the replies in the order start queued them and stores them on the owner. A rejected value
 * is replaced by a default and reported, and finish is called at the end.
 */
package unnamed;

public final class EthernetBridgeItems
        extends AbstractMessage {
    private BridgeOwner owner = null;

    public EthernetBridgeItems(final String name, final Bus bus,
                               final NodeSource source, final BridgeOwner owner) {
        super(name, bus, source);

        // The owner is required because every later method reads or writes it.
        if (owner == null) {
            throw new NullPointerException();
        }

        this.owner = owner;
    }


    public final void start(final MessageSink list) {
        list.add(new OctetStringValue(getAddress(), Attributes.ethernetBridgeId, 0));
        list.add(new CircuitDetails(getAddress(), Attributes.ethernetBridgePriority, 0));
    }

    public final void fillDirtyParameter(final MessageSink list) {
        final CircuitDetails wrap = new CircuitDetails(writeContext(), Attributes.ethernetBridgePriority, 0);
        wrap.value = owner.getPriority();
        list.add(wrap);
    }

    public final void applyValues(final Object[] value) {
        // value[0] is the ID and value[1] the priority, matching the order in start.
        final OctetStringValue id = (OctetStringValue) value[0];
        try {
            owner.setBridgeId(new BridgeId(id.data));
        } catch (final IllegalArgumentException ex) {
            // An ID that the BridgeId constructor rejects is replaced by the default bytes, so the
            // owner still holds an ID and the error is reported.
            owner.setBridgeId(new BridgeId(Defaults.defaultBytes));
            reportError("Ethernet Bridge ID", "Invalid/Unknown ", "false");
        }

        final CircuitDetails wrap = (CircuitDetails) value[1];
        try {
            owner.setPriority(AddressBlock.toUnsigned(wrap.value));
        } catch (final IllegalArgumentException ex) {
            // A priority that toUnsigned rejects falls back to the first block's base, and the
            // report quotes both the raw value and that fallback.
            owner.setPriority(AddressBlock.BLOCK_0.base);

            reportError("Ethernet Bridge Priority", "Invalid/Unknown '" + wrap.value + "'",
                     String.valueOf(AddressBlock.BLOCK_0.base));
        }

        finish();
    }
}
