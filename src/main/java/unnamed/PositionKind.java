package unnamed;

/**
 * The kind of a position (ComponentIcon) in a device type: the controller, a plug-in slot in the
 * low range (1..base), one in the high range (base+1..base+offset), or an outdoor unit fed from
 * the slot of the same number.
 */
public final class PositionKind
{
	public static final PositionKind CONTROLLER = new PositionKind("CONTROLLER", 0);
	public static final PositionKind LOW = new PositionKind("LOW", 1);
	public static final PositionKind HIGH = new PositionKind("HIGH", 2);
	public static final PositionKind OUTDOOR_UNIT = new PositionKind("OUTDOOR_UNIT", 3);

	private final String name;
	/** Sort rank of positions that share a slot: a slot card before its outdoor unit. */
	final int rank;

	private PositionKind(String name, int rank)
	{
		this.name = name;
		this.rank = rank;
	}

	/** True for a plug-in slot, whose card can be taken out while the unit runs. */
	public final boolean isEjectable()
	{
		return this == LOW || this == HIGH;
	}

	public final String toString()
	{
		return name;
	}
}
