package unnamed;

import javax.swing.Icon;

import wmt.common.framework.EventOID;

/**
 * A type of terminal unit (IDU, compact IDU, INU, INUe): its code, name and terminal event OID,
 * how many plug-in slots it has and how they split into a low range 1..getBase() and a high
 * range of offset slots above it, and the positions (ComponentIcon) it holds. Two instances of
 * the same type are equal.
 */
public abstract class ModuleMode
{
	/** The indoor unit, the first unit type whose module states TransitionRules lists. */
	public static final ModuleMode MODE_A = new IndoorUnitType();
	/** The intelligent node unit, the second unit type whose module states TransitionRules lists. */
	public static final ModuleMode MODE_B = new IntelligentNodeUnitType();

	/** Short code of the unit type, e.g. "INU". */

	public final String code;
	/** Full name of the unit type, e.g. "Intelligent Node Unit". */
	public final String name;
	/** Event OID of the unit's terminal events. */
	public final EventOID eventOid;
	/** Number of plug-in slots, low and high ranges together. */
	private final int slots;
	/** Number of slots in the high range, which follows the low range. */
	public final int offset;
	/** Number of radio links the unit carries at most. */
	private final int radios;
	/** Icon of the unit type, or null. */
	public final Icon icon;

	protected ModuleMode(String code, String name, EventOID eventOid, int slots, int offset,
			int radios, Icon icon)
	{
		Checks.requireNonNull(code, name, eventOid);
		Checks.checkInRange(offset, 0, slots);
		this.code = code;
		this.name = name;
		this.eventOid = eventOid;
		this.slots = slots;
		this.offset = offset;
		this.radios = radios;
		this.icon = icon;
	}

	/**
	 * The unit type of a terminal from the type of its module and its number of plug-in slots: a
	 * standard (or basic) module is an indoor unit, the compact one when it has more than four
	 * slots; a wide (or extended) module is an intelligent node unit, the expanded one when it has
	 * more than five slots.
	 */
	public static ModuleMode of(ModuleType type, int slots)
	{
		Checks.requireNonNull(type);
		if (type == ModuleType.STANDARD || type == ModuleType.BASIC)
			return slots > 4 ? (ModuleMode) new IndoorUnitCompactType() : new IndoorUnitType();
		return slots > 5 ? (ModuleMode) new ExpandedIntelligentNodeUnitType() : new IntelligentNodeUnitType();
	}

	/** Returns the positions of this unit type, in a new array on each call. */
	public abstract ComponentIcon[] getChildTypes();

	/** Returns the number of slots in the low range: slots 1..getBase() are LOW. */
	public final int getBase()
	{
		return slots - offset;
	}

	/**
	 * True for the unit types whose objects use the extended (IDU) numbering of the event and
	 * alarm tables, 7.4, rather than the INU one, 7.3.
	 */
	public final boolean isExtended()
	{
		return eventOid.getDotString().startsWith(wmt.common.framework.EventOID.IDU_PREFIX + ".");
	}

	public final boolean equals(Object obj)
	{
		return obj != null && obj.getClass() == getClass();
	}

	public final int hashCode()
	{
		return getClass().getName().hashCode();
	}

	public String toString()
	{
		return name;
	}
}
