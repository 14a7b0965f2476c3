package unnamed;

/**
 * What an Ethernet port does with VLAN tags on frames it sends: leave them, strip the outer tag,
 * or strip the port VLAN id. Paired with a VlanMode it makes up a VlanTagMode2.
 */
public final class VlanTagMode extends CodedEnum
{
	public static final VlanTagMode transparent = new VlanTagMode("Transparent", 0);
	public static final VlanTagMode untagFirstLayer = new VlanTagMode("Untag First Layer", 1);
	public static final VlanTagMode untagVlanId = new VlanTagMode("Untag VLAN ID", 2);

	private VlanTagMode(String name, int code)
	{
		super(name, code);
	}
}
