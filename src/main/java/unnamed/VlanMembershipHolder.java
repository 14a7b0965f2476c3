/*
 * Holds the VLAN membership value for one instance, registered inactive in an event batch that
 * reports to the listener. Alongside it, the holder keeps a name made from C and the instance, and
 * a protection context for that instance.
 */
package unnamed;

public final class VlanMembershipHolder implements View
{
	private final EventBatch probeSet;
	private final ProtectionContext lookup;
	public final String name;
	public final MembershipValue membership;

	public VlanMembershipHolder(final ChangeListener2 l, final ObjectInstance pno)
	{
		probeSet = new EventBatch(l);
		name = "C" + String.valueOf(pno);
		membership = new MembershipValue("Vlan Membership", Attributes.VLAN_MEMBERSHIP, pno);
		membership.setActive(false);
		probeSet.add(membership);
		lookup = findContext(pno.getNumber());
	}

	private static ProtectionContext findContext(int poid)
	{
		// Only instance numbers 1 to 10 get a slot context; any other number, such as 0 or 11,
		// leaves lookup null, and isEmpty then returns true.
		if(poid >= 1 && poid <= 10)
		return ProtectionContext.slot(poid);
		else
		return null;
	}

	public final EventBatch getProbeSet()
	{
		return probeSet;
	}

	public final boolean isEmpty()
	{
		return lookup == null || name.length() == 0;
	}
}
