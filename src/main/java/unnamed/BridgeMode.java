/*
 * Defines five fixed bridge modes, each with a name and an ordered array of port-set rules. The
 * per-port lookups walk that array and return the first non-null answer a rule gives, so earlier
 * rules win over later ones. supportsBridging asks only whether any rule is sparse. The private
 * constructor limits instances to the static constants, and VALUES lists all five in declaration
 * order.
 */
package unnamed;

public final class BridgeMode
{
	public static final BridgeMode TRANSPARENT = new BridgeMode("Transparent", EthernetVlanPortSet.SINGLE_PORT_SETS);
	public static final BridgeMode MIXED = new BridgeMode("Mixed", EthernetVlanPortSet.DUAL_PORT_SETS);
	public static final BridgeMode VLAN = new BridgeMode("VLAN", EthernetVlanPortSet.QUAD_PORT_SETS);
	public static final BridgeMode BRIDGED_MIXED = new BridgeMode("Bridged Mixed", EthernetVlanPortSet.UNTAGGED_SETS);
	public static final BridgeMode BRIDGED_VLAN = new BridgeMode("Bridged VLAN", EthernetVlanPortSet.TAGGED_SETS);
	public static final BridgeMode VALUES[] = {BridgeMode.TRANSPARENT, BridgeMode.MIXED, BridgeMode.VLAN, BridgeMode.BRIDGED_MIXED, BridgeMode.BRIDGED_VLAN};
	private String label;
	/**
	 * The array from EthernetVlanPortSet is stored as given, so every mode built from the same
	 * constant shares it.
	 */
	public final EthernetVlanPortSet rules[];

	private BridgeMode(String label, EthernetVlanPortSet rules[])
	{
		this.label = label;
		this.rules = rules;
	}

	public final String toString()
	{
		return label;
	}

	public final VlanTagMode2 lookupEntry(int portIndex)
	{
		EthernetVlanPortSet rules[] = this.rules;
		// The first rule that answers for portIndex decides the result; null comes back when no
		// rule covers the port or the array is empty, and the name and value lookups below follow
		// the same order.
		for (int i = 0; i < rules.length; i++)
		{
			EthernetVlanPortSet service = rules[i];
			VlanTagMode2 result;
			if ((result = service.getPortMode(portIndex)) != null)
				return result;
		}

		return null;
	}

	public final String lookupName(int portIndex)
	{
		EthernetVlanPortSet rules[] = this.rules;
		for (int i = 0; i < rules.length; i++)
		{
			EthernetVlanPortSet service = rules[i];
			String result;
			if ((result = service.getPortLabel(portIndex)) != null)
				return result;
		}

		return null;
	}

	public final Integer lookupValue(int portIndex)
	{
		EthernetVlanPortSet rules[] = this.rules;
		for (int i = 0; i < rules.length; i++)
		{
			EthernetVlanPortSet service = rules[i];
			Integer result;
			if ((result = service.getPortTag(portIndex)) != null)
				return result;
		}

		return null;
	}

	public final boolean supportsBridging()
	{
		EthernetVlanPortSet rules[] = this.rules;
		for (int i = 0; i < rules.length; i++)
		{
			EthernetVlanPortSet rule = rules[i];
			// One sparse rule is enough for true; an empty rule array gives false.
			if (rule.sparse)
				return true;
		}

		return false;
	}
}
