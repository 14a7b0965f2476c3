/*
 * Binding that adds three protection locks (RX online, TX online, RX source) to the inherited slot
 * binding.
 */
package unnamed;

/**
 * Component for Protection Lock.
 */
public final class LockProtection extends AbstractSlotBinding {

  public LockProtection(final String name,
                        final Bus bus,
                        final NodeSource iface,
                        final Handler actiond) {
    super(name, bus, iface, actiond);
    /* kind, hid, lid */
    register(LockType.PROT_RX_ONLINE_LOCK, Attributes.PROT_RX_ONLINE_HID, Attributes.PROT_RX_ONLINE_LID);
    register(LockType.PROT_TX_ONLINE_LOCK, Attributes.PROT_TX_ONLINE_HID, Attributes.PROT_TX_ONLINE_LID);
    register(LockType.PROT_RX_SOURCE_LOCK, Attributes.PROT_RX_SOURCE_HID, Attributes.PROT_RX_SOURCE_LID);
  }
}
