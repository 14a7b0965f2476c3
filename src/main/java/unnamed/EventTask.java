/*
 * Configured element that adds six alarm gates at index 0 on top of its inherited rules, each
 * tying one event identifier to a status indicator.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class EventTask extends ConfiguredElement {


    /**
     * Event identifiers watched by the alarm gates in setupRules.
     */
    private static final EventOID REPLACEMENT_OID =
        new EventOID("7.3.1.3.1.1");

    private static final EventOID CONFIGURATION_OID =
        new EventOID("7.3.1.3.2");

    private static final EventOID DIAGNOSTICS_OID =
        new EventOID("7.3.1.3.3");

    private static final EventOID RADIO_PATH_DOWN_OID =
        new EventOID("7.3.1.3.4.1");

    private static final EventOID SYSTEM_FAILURE_OID =
        new EventOID("7.3.1.3.4.3");

    private static final EventOID SYSTEM_WARNING_OID =
        new EventOID("7.3.1.3.4.4");



    public EventTask(final String name, final ProductCatalog catalog,
    final SettingsVisitor pannelloCache, final AlarmTracker worstAlarm,
    final ComponentIcon picture, final Selectable cardView, final Described parent) {

        super(name, catalog, pannelloCache, worstAlarm, picture, cardView, parent);
    }

    public final void setupRules() {

        // Inherited rules are set up first. Each gate below then checks its identifier through
        // createAlarmCheck, all with the same false flag, for replacement, configuration,
        // diagnostics, system failure, system warning and radio path down.
        super.setupRules();

        addGate(0, Indicator.REPLACEMENT, createAlarmCheck(REPLACEMENT_OID, false));
        addGate(0, Indicator.CONFIGURATION, createAlarmCheck(CONFIGURATION_OID, false));
        addGate(0, Indicator.DIAGNOSTICS_ACTIVE, createAlarmCheck(DIAGNOSTICS_OID, false));
        addGate(0, Indicator.SYSTEM_FAILURE, createAlarmCheck(SYSTEM_FAILURE_OID, false));
        addGate(0, Indicator.SYSTEM_WARNING, createAlarmCheck(SYSTEM_WARNING_OID, false));
        addGate(0, Indicator.RADIO_PATH_DOWN, createAlarmCheck(RADIO_PATH_DOWN_OID, false));
    }
}
