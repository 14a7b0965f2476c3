package unnamed;

/**
 * Parity of an asynchronous (AUX) port character frame, one part of a TimeSlot capability
 * together with its start, stop and data bit counts.
 */
public final class SlotKind extends CodedEnum
{
	public static final SlotKind NONE = new SlotKind("None", 0);
	public static final SlotKind ODD = new SlotKind("Odd", 1);
	public static final SlotKind EVEN = new SlotKind("Even", 2);

	private SlotKind(String name, int code)
	{
		super(name, code);
	}

	/** Throws IllegalArgumentException for a code that names no parity. */
	public static SlotKind fromCode(int code)
	{
		return (SlotKind) forCode(SlotKind.class, code);
	}
}
