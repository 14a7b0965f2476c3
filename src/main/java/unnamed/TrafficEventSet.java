/*
 * Extends a configured element with three alarm rules, each tying a traffic event identifier to an
 * alarm type: the start event to REPLACEMENT, the reset event to CONFIGURATION and the diagnostics
 * event to DIAGNOSTICS_ACTIVE.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class TrafficEventSet extends ConfiguredElement implements TrafficEventView {
    /**
     * Identifiers are created once per class and shared by every instance.
     */
    private static final EventOID startEvent = new EventOID("7.3.1.2.1.1");
    private static final EventOID stopEvent = new EventOID("7.3.1.2.3");
    private static final EventOID resetEvent = new EventOID("7.3.1.2.2");
    private static final EventOID diagnosticsActiveEvent = new EventOID("7.3.1.2.4");

    public TrafficEventSet(String name,
                           ProductCatalog catalog,
                           SettingsVisitor visitor,
                           ElementSettings settings,
                           ComponentIcon icon,
                           Selectable selectable,
                           Described context) {
        super(name, catalog, visitor, settings, icon, selectable, context);
    }

    public final void setupRules() {
        // Runs the inherited rule setup before these three rules are added.
        super.setupRules();
        addRule(0,
                AlarmType.REPLACEMENT,
                eventCondition(startEvent, false));

        addRule(0,
                AlarmType.CONFIGURATION,
                eventCondition(resetEvent, false));

        addRule(0,
                AlarmType.DIAGNOSTICS_ACTIVE,
                eventCondition(diagnosticsActiveEvent, false));
    }
}
