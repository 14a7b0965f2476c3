/*
 * Coded slot identifiers decoded from bits 12 to 15 of a mask. Each of the thirteen constants
 * SLOT_0 to SLOT_12 has its slot number times 0x1000 as its code. fromMask keeps only those four
 * bits of its argument and compares them with each code in turn, returning the first match.
 */
package unnamed;

public final class SlotId extends CodedValue
{
	public static final SlotId SLOT_0 = new SlotId("SLOT_0", 0x0000);
	public static final SlotId SLOT_1 = new SlotId("SLOT_1", 0x1000);
	public static final SlotId SLOT_2 = new SlotId("SLOT_2", 0x2000);
	public static final SlotId SLOT_3 = new SlotId("SLOT_3", 0x3000);
	public static final SlotId SLOT_4 = new SlotId("SLOT_4", 0x4000);
	public static final SlotId SLOT_5 = new SlotId("SLOT_5", 0x5000);
	public static final SlotId SLOT_6 = new SlotId("SLOT_6", 0x6000);
	public static final SlotId SLOT_7 = new SlotId("SLOT_7", 0x7000);
	public static final SlotId SLOT_8 = new SlotId("SLOT_8", 0x8000);
	public static final SlotId SLOT_9 = new SlotId("SLOT_9", 0x9000);
	public static final SlotId SLOT_10 = new SlotId("SLOT_10", 0xa000);
	public static final SlotId SLOT_11 = new SlotId("SLOT_11", 0xb000);
	public static final SlotId SLOT_12 = new SlotId("SLOT_12", 0xc000);

	private SlotId(String label, int value)
	{
		super(label, value);
	}

	public static SlotId fromMask(int mask)
	{
		// Lower bits are ignored, so 0x2345 gives SLOT_2; 0xd000, 0xe000 and 0xf000 match no slot
		// and give null.
		int masked = mask & 0xf000;
		if (masked == SLOT_0.code)
			return SLOT_0;
		if (masked == SLOT_1.code)
			return SLOT_1;
		if (masked == SLOT_2.code)
			return SLOT_2;
		if (masked == SLOT_3.code)
			return SLOT_3;
		if (masked == SLOT_4.code)
			return SLOT_4;
		if (masked == SLOT_5.code)
			return SLOT_5;
		if (masked == SLOT_6.code)
			return SLOT_6;
		if (masked == SLOT_7.code)
			return SLOT_7;
		if (masked == SLOT_8.code)
			return SLOT_8;
		if (masked == SLOT_9.code)
			return SLOT_9;
		if (masked == SLOT_10.code)
			return SLOT_10;
		if (masked == SLOT_11.code)
			return SLOT_11;
		if (masked == SLOT_12.code)
			return SLOT_12;
		else
			return null;
	}
}
