package unnamed;

/**
 * The kind of node a ContextSpec addresses. It fills bits 0-7 of the context word, below the CTU
 * (bits 8-11), the slot (bits 12-15) and the direction (bits 16-19). TERMINAL is 0, so the
 * terminal context on CTU_A, SLOT_0, ACTIVE is the word 0.
 */
public final class ContextType extends CodedValue
{
	public static final ContextType TERMINAL = new ContextType("TERMINAL", 0x00);
	public static final ContextType IDU = new ContextType("IDU", 0x01);
	public static final ContextType SLOT = new ContextType("SLOT", 0x02);
	public static final ContextType ODU = new ContextType("ODU", 0x03);
	public static final ContextType PROT = new ContextType("PROT", 0x04);
	public static final ContextType RING = new ContextType("RING", 0x05);

	private ContextType(String label, int value)
	{
		super(label, value);
	}

	/**
	 * Reads bits 0-7 of the word; the other bits are ignored. A value that names no type gives
	 * null, as the other parts' lookups do.
	 */
	public static ContextType fromMask(int mask)
	{
		int masked = mask & 0xff;
		if (masked == TERMINAL.code)
			return TERMINAL;
		if (masked == IDU.code)
			return IDU;
		if (masked == SLOT.code)
			return SLOT;
		if (masked == ODU.code)
			return ODU;
		if (masked == PROT.code)
			return PROT;
		if (masked == RING.code)
			return RING;
		return null;
	}
}
