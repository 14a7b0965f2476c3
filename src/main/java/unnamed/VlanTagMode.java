package unnamed;

/**
 * What an Ethernet port does with VLAN tags on frames it sends (XB): leave them, strip the port
 * VLAN id, or strip the outer tag. Paired with a VlanMode it makes up a VlanTagMode2.
 */
public final class VlanTagMode extends XB
{
	public static final VlanTagMode transparent = new VlanTagMode(XB.transparent);
	public static final VlanTagMode untagVlanId = new VlanTagMode(XB.untagVlanId);
	public static final VlanTagMode untagFirstLayer = new VlanTagMode(XB.untagFirstLayer);

	private VlanTagMode(XB same)
	{
		super(same);
	}

	/** Throws IllegalArgumentException for a code that names no action. */
	public static VlanTagMode fromCode(int code)
	{
		return (VlanTagMode) forCode(VlanTagMode.class, code);
	}
}
