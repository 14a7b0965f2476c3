/*
 * Derives five event OIDs from an SNMP name and, in setupRules, registers each one under a status
 * category after the parent's rules. The OIDs are built once in the constructor, so setupRules
 * depends on construction having finished.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class InterfaceStatsTable extends ConfiguredElement
{
	private final EventOID firstOid;
	private final EventOID secondOid;
	private final EventOID thirdOid;
	private final EventOID fourthOid;
	private final EventOID fifthOid;

	public InterfaceStatsTable(String name, ProductCatalog catalog, SettingsVisitor renderer, Configuration rules, ComponentIcon small, String snmpName, Selectable parent, Described factory)
	{
		super(name, catalog, renderer, rules, small, parent, factory);
		// snmpName is checked first because each OID is made by appending a suffix to it; for a
		// name "x" the first OID would be "x.1.1" and the second "x.2".
		Checks.requireNonNull((Object)snmpName);
		firstOid = new EventOID(new StringBuffer().append(snmpName).append(".1.1").toString());
		secondOid = new EventOID(new StringBuffer().append(snmpName).append(".2").toString());
		thirdOid = new EventOID(new StringBuffer().append(snmpName).append(".3").toString());
		fourthOid = new EventOID(new StringBuffer().append(snmpName).append(".4.1").toString());
		fifthOid = new EventOID(new StringBuffer().append(snmpName).append(".4.2").toString());
	}

	public final void setupRules()
	{
		super.setupRules();
		// Registration order differs from suffix order: thirdOid (".3") is added last, under
		// DIAGNOSTICS_ACTIVE.
		addRule(0, StatusCategory.REPLACEMENT, resolve(firstOid, false));
		addRule(0, StatusCategory.CONFIGURATION, resolve(secondOid, false));
		addRule(0, StatusCategory.SYSTEM_FAILURE, resolve(fourthOid, false));
		addRule(0, StatusCategory.SYSTEM_WARNING, resolve(fifthOid, false));
		addRule(0, StatusCategory.DIAGNOSTICS_ACTIVE, resolve(thirdOid, false));
	}
}
