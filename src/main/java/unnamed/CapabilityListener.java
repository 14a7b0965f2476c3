package unnamed;

/**
 * The asynchronous settings a port supports: each capability is a {@link TimeSlot} (stop bits,
 * data bits, parity and the speed code).
 */
public interface CapabilityListener {

    /** The capabilities, sorted; a copy the caller may keep. */
    TimeSlot[] getCapabilities();

    /**
     * The capability with the given stop bits, data bits and parity.
     *
     * @throws IllegalArgumentException when the port does not support that combination
     */
    TimeSlot findCapability(int stopBits, int dataBits, SlotKind parity);
}
