package unnamed;

/**
 * Lookup key for one item on a channel. equals and hashCode cover all six fields.
 */
public class PortKey implements Binding2
{
	private final NamedItem2 item;
	private final ObjectInstance no;
	private final int index;
	private ProtectionContext lookup;
	private final boolean flagB;
	private final boolean flagC;

	/**
	 * This is the only factory that sets flagB, and it fixes the index at 1000.
	 */
	public static PortKey create(ProtectionContext poid, NamedItem2 item, 
		ObjectInstance no)
	{
		return new PortKey(poid, item, no, 1000, true, false);
	}

	public static PortKey createAt(ProtectionContext poid, NamedItem2 item, 
		int index)
	{
		// Visible items use channel 0 and hidden ones channel 1. createFlaggedAt, createDefault
		// and createFlaggedDefault apply the same rule.
		return new PortKey(poid, item, item.visible ?
			new ObjectInstance(0) : new ObjectInstance(1), index, false, false);
	}

	public static PortKey createIndexed(ProtectionContext poid, 
		NamedItem2 item, ObjectInstance no, int index)
	{
		return new PortKey(poid, item, no, index, 
			false, false);
	}

	public static PortKey createIndexedFlagged(ProtectionContext poid, 
		NamedItem2 item, ObjectInstance no, int index)
	{
		return new PortKey(poid, item, no, index,
			false, true);
	}

	public static PortKey createFlaggedAt(ProtectionContext poid, 
		NamedItem2 item, int index)
	{
		return createIndexedFlagged(poid, item, item.visible ?
			new ObjectInstance(0) : new ObjectInstance(1), index);
	}

	public static PortKey createFlagged(ProtectionContext poid, 
		NamedItem2 item, ObjectInstance no)
	{
		return new PortKey(poid, item, no, 
			0, false, true);
	}

	public static PortKey createDefault(ProtectionContext poid, 
		NamedItem2 item)
	{
		return createNumbered(poid, item, item.visible ? 0 : 1);
	}

	public static PortKey createNumbered(ProtectionContext poid, 
		NamedItem2 item, int pno)
	{
		return new PortKey(poid, item, new ObjectInstance(pno), 
			0, false, false);
	}

	public static PortKey createWithNo(ProtectionContext poid, 
		NamedItem2 item, ObjectInstance no)
	{
		return new PortKey(poid, item, no, 
			0, false, false);
	}

	public static PortKey createNumberedIndexed(ProtectionContext poid, 
		NamedItem2 item, int no, int index)
	{
		return new PortKey(poid, item, new ObjectInstance(no), index, 
			false, false);
	}

	public static PortKey createFlaggedDefault(ProtectionContext poid, 
		NamedItem2 item)
	{
		return new PortKey(poid, item, item.visible ? 
			new ObjectInstance(0) : new ObjectInstance(1), 0, false, true);
	}

	private PortKey(ProtectionContext po, NamedItem2 item, ObjectInstance no, 
		int index, boolean flagB, boolean flagC)
	{
		// The context and item must be non-null, and no must be too, because equals and hashCode
		// dereference all three.
		assert po != null;
		assert item != null;
		lookup = po;
		this.item = item;
		this.no = no;
		this.index = index;
		this.flagB = flagB;
		this.flagC = flagC;
	}

	/** Same as {@link #createFlagged}: the item at the given instance number, set where it is read. */
	public static PortKey ofIndex(ProtectionContext poid, NamedItem2 item, int pno)
	{
		return createFlagged(poid, item, new ObjectInstance(pno));
	}

	/** Same as {@link #createFlaggedDefault}: the item at instance 0, or 1 when it is not visible. */
	public static PortKey ofIndex(ProtectionContext poid, NamedItem2 item)
	{
		return createFlaggedDefault(poid, item);
	}

	/**
	 * Same as {@link #createFlaggedDefault}: the key of a value written through
	 * TableRegistry.getTree, set where it is read.
	 */
	public static PortKey createTree(ProtectionContext poid, NamedItem2 item)
	{
		return createFlaggedDefault(poid, item);
	}

	/** Same as {@link #createAt}: the item read again every {@code interval} milliseconds. */
	public static PortKey createSeries(ProtectionContext poid, NamedItem2 item, int interval)
	{
		return createAt(poid, item, interval);
	}

	/**
	 * One-shot key of the item at instance 0, or 1 when the item is not visible.
	 */
	public static PortKey forAttribute(ProtectionContext poid, NamedItem2 item)
	{
		return createDefault(poid, item);
	}

	/**
	 * One-shot key of the item at the given instance number.
	 */
	public static PortKey forIndexedAttribute(ProtectionContext poid, NamedItem2 item, int pno)
	{
		return createNumbered(poid, item, pno);
	}

	/** Same as {@link #forAttribute}: the item at instance 0, or 1 when it is not visible. */
	public static PortKey of(ProtectionContext poid, NamedItem2 item)
	{
		return createDefault(poid, item);
	}

	/** Same as {@link #createAt}: the item read again every {@code interval} milliseconds. */
	public static PortKey of(ProtectionContext poid, NamedItem2 item, int interval)
	{
		return createAt(poid, item, interval);
	}

	/**
	 * Same as {@link #createIndexedFlagged}: the item at the instance, read again every
	 * {@code interval} milliseconds and set where it is read.
	 */
	public static PortKey of(ProtectionContext poid, NamedItem2 item, ObjectInstance no, int interval)
	{
		return createIndexedFlagged(poid, item, no, interval);
	}

	/** Same as {@link #forIndexedAttribute}: the item at the given instance number. */
	public static PortKey forAttributeValue(ProtectionContext poid, NamedItem2 item, int pno)
	{
		return createNumbered(poid, item, pno);
	}

	/** Same as {@link #of}: the item at the given instance (a row of a table). */
	public static PortKey forTable(ProtectionContext poid, NamedItem2 item, ObjectInstance no)
	{
		return createWithNo(poid, item, no);
	}

	/**
	 * One-shot key of the item at the given instance.
	 */
	public static PortKey of(ProtectionContext poid, NamedItem2 item, ObjectInstance no)
	{
		return createWithNo(poid, item, no);
	}

	public final ObjectInstance getChannelTable()
	{
		return no;
	}

	public final NamedItem2 getKey()
	{
		return item;
	}

	public final ObjectInstance getScope()
	{
		return no;
	}

	public final ContextSpec getLeft()
	{
		return toContextSpec();
	}

	public final ContextSpec getRight()
	{
		return toFlaggedContextSpec();
	}

	public final NamedItem2 getNamedItem()
	{
		return item;
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		PortKey other = (PortKey) obj;
		if (index != other.index)
			return false;
		if (flagB != other.flagB)
			return false;
		if (flagC != other.flagC)
			return false;
		if (!lookup.equals(other.lookup))
			return false;
		if (!item.equals(other.item))
			return false;
		return no.equals(other.no);
	}

	public int hashCode()
	{
		int result = item.hashCode();
		result = 31 * result + no.hashCode();
		result = 31 * result + index;
		result = 31 * result + lookup.hashCode();
		result = 31 * result + (flagB ? 1 : 0);
		result = 31 * result + (flagC ? 1 : 0);
		return result;
	}

	/**
	 * True only for index 0, which most factories pass.
	 */
	public final boolean isFirst()
	{
		return index == 0;
	}

	public final int getIndex()
	{
		return index;
	}

	public String toString()
	{
		// Text for display only, leaving out index and both flags.
		return "Key:" + lookup + "." + item.name + "[" + no + "]";
	}

	/**
	 * This variant always passes true, while toFlaggedContextSpec passes flagC.
	 */
	public final ContextSpec toContextSpec()
	{
		return ContextSpec.of(lookup, true);
	}

	public final ContextSpec toFlaggedContextSpec()
	{
		return ContextSpec.of(lookup, flagC);
	}

}
