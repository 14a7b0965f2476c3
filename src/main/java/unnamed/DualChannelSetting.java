/*
 * Slot binding that registers two lock types, ring east and ring west, each tied to a primary and
 * a secondary attribute.
 */
package unnamed;

public final class DualChannelSetting extends AbstractSlotBinding {
	public DualChannelSetting(String name, Bus bus, NodeSource source, Handler handler) {

		super(name, bus, source, handler);
		register(LockType.RING_EAST_LOCK, Attributes.RING_EAST_PRIMARY, Attributes.RING_EAST_SECONDARY);
		register(LockType.RING_WEST_LOCK, Attributes.RING_WEST_PRIMARY, Attributes.RING_WEST_SECONDARY);
	}
}
