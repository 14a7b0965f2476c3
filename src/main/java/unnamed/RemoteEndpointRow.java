/*
 * One row of a remote endpoint table. It holds an IP address field, which starts at the table's
 * default address, and a context ID text field. Both are active and collected in the EventBatch
 * returned by getProbeSet. The slot comes from the instance number and is null outside 1 to 10.
 */
package unnamed;

public final class RemoteEndpointRow implements View {

    public final EventBatch getProbeSet() {
        return this.tableModel;
    }

    /**
     * A row is invalid only when it has a slot, a non-empty context ID and a changed address. For
     * example, instance 3 with context "5" and a non-default address gives false; an empty context
     * always gives true.
     */
    public final boolean isValid() {
        if (this.slot != null && this.contextField.getText().length() != 0
                && !this.addressField.getRecord().equals(RemoteEndpointTable.defaultAddress()))
            return false;
        return true;
    }

    public final Direction getAddress() {
        return this.addressField.getRecord();
    }

    public final ProtectionContext getSlot() {
        // Parses the current context text each call; it does not return the slot field.
        return ProtectionContext.fromString(this.contextField.getText());
    }

    public RemoteEndpointRow(ChangeListener2 context, ObjectInstance type) {
        tableModel = new EventBatch(context);
        addressField = new Codec("Remote IP Address", Attributes.REMOTE_IP_ADDRESS, type, RemoteEndpointTable.defaultAddress());
        addressField.setActive(true);
        tableModel.add(addressField);
        contextField = new TextEntry("Remote Context ID", Attributes.REMOTE_CONTEXT_ID, type);
        contextField.setActive(true);
        tableModel.add(contextField);
        slot = slotFor(type.getNumber());
    }

    /**
     * Only instance numbers 1 to 10 map to a slot. For example, 0 or 11 gives null.
     */
    private static ProtectionContext slotFor(int index) {
        if (index < 1 || index > 10) return null;
        else
            return ProtectionContext.slot(index);
    }

    private final EventBatch tableModel;
    private final Codec addressField;
    private final TextEntry contextField;
    public final ProtectionContext slot;

}
