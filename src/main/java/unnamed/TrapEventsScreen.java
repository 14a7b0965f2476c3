/*
 * Sets up alarm rules for an element by running the superclass rules and then adding three more,
 * each of which pairs an alarm type with a rule built from one of the three event OID constants.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class TrapEventsScreen extends ConfiguredElement {
    ////////////////////////////
    //
    // Constants
    //
    ////////////////////////////

    private static final EventOID stateChangeOid = new EventOID(
        "7.3.1.6.1.1");

    private static final EventOID thresholdOid = new EventOID("7.3.1.6.2");

    private static final EventOID faultOid = new EventOID("7.3.1.6.3");

    /**
     * Creates a new object.
     */
    public TrapEventsScreen(
            String name, ProductCatalog faultCatalog, SettingsVisitor settings,
            ElementClass cls, ComponentIcon symbol,
            Selectable selectable, Described described) {
        super(
            name, faultCatalog, settings, cls, symbol, selectable, described);
    }

    /**
     * Set up all the alarm rules.
     */
    public final void setupRules() {
        // The superclass rules are installed before the three added below.
        super.setupRules();

        // The state-change OID feeds the REPLACEMENT rule, the threshold OID feeds CONFIGURATION,
        // and the fault OID feeds DIAGNOSTICS_ACTIVE; all three use the same leading 0 and false
        // flag.
        addRule(0, AlarmType.REPLACEMENT,
            createRule(stateChangeOid, false));
        addRule(0, AlarmType.CONFIGURATION,
            createRule(thresholdOid, false));
        addRule(0, AlarmType.DIAGNOSTICS_ACTIVE,
            createRule(faultOid, false));
    }
}
