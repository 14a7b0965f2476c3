package unnamed;

/**
 * A position in a terminal unit: the controller, a plug-in slot or an outdoor unit. Each unit
 * type (ModuleMode) lists its positions through getChildTypes; the constants below are those
 * positions, one set per unit type. A position is a node context (Context3): the controller is
 * idu, slot n is slotn and outdoor unit n is odun, fed from the card in slot n (the slot's parent
 * position: a radio card hangs under its outdoor unit).
 * Positions order by slot, a slot before its outdoor unit, the controller first.
 */
public final class ComponentIcon implements Comparable, Context3
{
	/** Text shown for the position, e.g. "Slot 3" or "ODU 3". */
	public final String label;
	/** The number shown after a card or unit name, e.g. "3" for ODU 3. */
	public final String name;
	/** Number of the position within its kind: slot n of the low range and ODU n are n, the
	 * k-th slot of the high range is k, the controller is 1. */
	public final int number;
	/** The plug-in slot of the position (an outdoor unit's is its card's); 0 for the controller. */
	public final int slot;
	public final PositionKind kind;
	private final ProtectionContext context;
	/** The outdoor unit a card slot feeds; set once, when the unit's positions are made. */
	private ComponentIcon parent;

	/**
	 * Indoor unit (IndoorUnitType): 3 low slots, 1 high slot, 1 outdoor unit.
	 */
	public static final ComponentIcon IDU_CHILD_1 = controller();
	public static final ComponentIcon IDU_CHILD_2 = low(1);
	public static final ComponentIcon IDU_CHILD_3 = low(2);
	public static final ComponentIcon IDU_CHILD_4 = low(3);
	public static final ComponentIcon IDU_CHILD_5 = high(1, 4);
	public static final ComponentIcon IDU_CHILD_6 = outdoorUnit(1, IDU_CHILD_2);

	/**
	 * Compact indoor unit (IndoorUnitCompactType): 4 low slots, 1 high slot, 1 outdoor unit.
	 */
	public static final ComponentIcon IDU_COMPACT_CHILD_1 = controller();
	public static final ComponentIcon IDU_COMPACT_CHILD_2 = low(1);
	public static final ComponentIcon IDU_COMPACT_CHILD_3 = low(2);
	public static final ComponentIcon IDU_COMPACT_CHILD_4 = low(3);
	public static final ComponentIcon IDU_COMPACT_CHILD_5 = low(4);
	public static final ComponentIcon IDU_COMPACT_CHILD_6 = high(1, 5);
	public static final ComponentIcon IDU_COMPACT_CHILD_7 = outdoorUnit(1, IDU_COMPACT_CHILD_2);

	/**
	 * Intelligent node unit (IntelligentNodeUnitType): 4 low slots, 1 high slot, 4 outdoor units.
	 */
	public static final ComponentIcon INU_CHILD_1 = controller();
	public static final ComponentIcon INU_CHILD_2 = low(1);
	public static final ComponentIcon INU_CHILD_3 = low(2);
	public static final ComponentIcon INU_CHILD_4 = low(3);
	public static final ComponentIcon INU_CHILD_5 = low(4);
	public static final ComponentIcon INU_CHILD_6 = high(1, 5);
	public static final ComponentIcon INU_CHILD_7 = outdoorUnit(1, INU_CHILD_2);
	public static final ComponentIcon INU_CHILD_8 = outdoorUnit(2, INU_CHILD_3);
	public static final ComponentIcon INU_CHILD_9 = outdoorUnit(3, INU_CHILD_4);
	public static final ComponentIcon INU_CHILD_10 = outdoorUnit(4, INU_CHILD_5);

	/**
	 * Expanded intelligent node unit (ExpandedIntelligentNodeUnitType): 10 low slots, 2 high slots,
	 * 10 outdoor units.
	 */
	public static final ComponentIcon INUE_CHILD_1 = controller();
	public static final ComponentIcon INUE_CHILD_2 = low(1);
	public static final ComponentIcon INUE_CHILD_3 = low(2);
	public static final ComponentIcon INUE_CHILD_4 = low(3);
	public static final ComponentIcon INUE_CHILD_5 = low(4);
	public static final ComponentIcon INUE_CHILD_6 = low(5);
	public static final ComponentIcon INUE_CHILD_7 = low(6);
	public static final ComponentIcon INUE_CHILD_8 = low(7);
	public static final ComponentIcon INUE_CHILD_9 = low(8);
	public static final ComponentIcon INUE_CHILD_10 = low(9);
	public static final ComponentIcon INUE_CHILD_11 = low(10);
	public static final ComponentIcon INUE_CHILD_12 = high(1, 11);
	public static final ComponentIcon INUE_CHILD_13 = high(2, 12);
	public static final ComponentIcon INUE_CHILD_14 = outdoorUnit(1, INUE_CHILD_2);
	public static final ComponentIcon INUE_CHILD_15 = outdoorUnit(2, INUE_CHILD_3);
	public static final ComponentIcon INUE_CHILD_16 = outdoorUnit(3, INUE_CHILD_4);
	public static final ComponentIcon INUE_CHILD_17 = outdoorUnit(4, INUE_CHILD_5);
	public static final ComponentIcon INUE_CHILD_18 = outdoorUnit(5, INUE_CHILD_6);
	public static final ComponentIcon INUE_CHILD_19 = outdoorUnit(6, INUE_CHILD_7);
	public static final ComponentIcon INUE_CHILD_20 = outdoorUnit(7, INUE_CHILD_8);
	public static final ComponentIcon INUE_CHILD_21 = outdoorUnit(8, INUE_CHILD_9);
	public static final ComponentIcon INUE_CHILD_22 = outdoorUnit(9, INUE_CHILD_10);
	public static final ComponentIcon INUE_CHILD_23 = outdoorUnit(10, INUE_CHILD_11);

	/**
	 * The position a licence key that lets every capacity and modulation through stands for: no
	 * module of a unit (no unit type lists it), at the controller's context.
	 */
	public static final ComponentIcon FORMAT_PASSTHROUGH = new ComponentIcon("Pass-through", PositionKind.CONTROLLER,
			0, 0, "idu", null);

	private ComponentIcon(String label, PositionKind kind, int number, int slot, String code,
			ComponentIcon parent)
	{
		this.label = label;
		this.name = Integer.toString(number);
		this.kind = kind;
		this.number = number;
		this.slot = slot;
		this.context = ProtectionContext.fromString(code);
		this.parent = parent;
	}

	private static ComponentIcon controller()
	{
		return new ComponentIcon("Controller", PositionKind.CONTROLLER, 1, 0, "idu", null);
	}

	private static ComponentIcon low(int slot)
	{
		return new ComponentIcon("Slot " + slot, PositionKind.LOW, slot, slot, "slot" + slot, null);
	}

	private static ComponentIcon high(int number, int slot)
	{
		return new ComponentIcon("Slot " + slot, PositionKind.HIGH, number, slot, "slot" + slot, null);
	}

	private static ComponentIcon outdoorUnit(int number, ComponentIcon card)
	{
		ComponentIcon unit = new ComponentIcon("ODU " + number, PositionKind.OUTDOOR_UNIT, number, card.slot,
				"odu" + number, null);
		card.parent = unit;
		return unit;
	}

	/**
	 * Returns the position of the given kind and number in the unit type, or null when it has
	 * none (a null kind included).
	 */
	public static ComponentIcon resolve(ModuleMode module, PositionKind kind, int index)
	{
		ComponentIcon[] children = module.getChildTypes();
		for (int i = 0; i < children.length; i++) {
			if (children[i].kind == kind && children[i].number == index)
				return children[i];
		}
		return null;
	}

	/**
	 * Returns the number within its kind of the position at the given slot: a high-range slot
	 * counts from the end of the low range (with base 4, slot 5 is HIGH 1); every other kind keeps
	 * the slot number. The result is not checked; resolve gives null for one the unit lacks.
	 */
	public static int findIndex(ModuleMode module, PositionKind kind, int slot)
	{
		if (kind == PositionKind.HIGH)
			return slot - module.getBase();
		return slot;
	}

	/**
	 * Returns the outdoor unit position a card slot feeds (a radio card there hangs under it), or
	 * null for any other position.
	 */
	public final ComponentIcon getParent()
	{
		return parent;
	}

	/** Returns what kind of position this is. */
	public final PositionKind getDescriptor()
	{
		return kind;
	}

	/** Returns the node context of this position. */
	public final ProtectionContext getSlot()
	{
		return context;
	}

	public final String getCode()
	{
		return context.getCode();
	}

	/**
	 * Orders by slot, then kind, so a card comes before its outdoor unit. Anything that is not a
	 * position sorts before this one.
	 */
	public final int compareTo(Object obj)
	{
		if (!(obj instanceof ComponentIcon))
			return 1;
		ComponentIcon other = (ComponentIcon) obj;
		if (slot != other.slot)
			return slot < other.slot ? -1 : 1;
		if (kind.rank != other.kind.rank)
			return kind.rank < other.kind.rank ? -1 : 1;
		return number < other.number ? -1 : (number == other.number ? 0 : 1);
	}

	public final String toString()
	{
		return label;
	}
}
