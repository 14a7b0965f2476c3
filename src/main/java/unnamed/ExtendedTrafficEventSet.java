package unnamed;

import wmt.common.framework.EventOID;

/**
 * The traffic alarm model of a controller card that reports events in the newer format (event
 * OIDs under 7.4.1.2): its plug-in rules, a replacement, a configuration problem and active
 * diagnostics.
 */
public final class ExtendedTrafficEventSet extends ConfiguredElement implements TrafficEventView
{
    private static final EventOID REPLACEMENT = new EventOID("7.4.1.2.1.1");
    private static final EventOID CONFIGURATION = new EventOID("7.4.1.2.2");
    private static final EventOID DIAGNOSTICS = new EventOID("7.4.1.2.4");

    public ExtendedTrafficEventSet(String name, ProductCatalog catalog, SettingsVisitor visitor,
            ElementSettings settings, ComponentIcon icon, Selectable selectable, Described context)
    {
        super(name, catalog, visitor, settings, icon, selectable, context);
    }

    public void setupRules()
    {
        super.setupRules();
        addRule(0, AlarmType.REPLACEMENT, eventCondition(REPLACEMENT, false));
        addRule(0, AlarmType.CONFIGURATION, eventCondition(CONFIGURATION, false));
        addRule(0, AlarmType.DIAGNOSTICS_ACTIVE, eventCondition(DIAGNOSTICS, false));
    }
}
