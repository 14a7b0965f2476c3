package unnamed;

import wmt.common.framework.EventOID;

/**
 * The alarm model of an auxiliary card that reports events in the older format (event OIDs under
 * 7.3.1.5): besides the plug-in rules, a configuration problem while the card is opened, a
 * system warning after a reset and active diagnostics while it is closed.
 */
public final class EventPanel extends EventPanelModel
{
    private static final EventOID OPEN = new EventOID("7.3.1.5.2");
    private static final EventOID CLOSE = new EventOID("7.3.1.5.3");
    private static final EventOID RESET = new EventOID("7.3.1.5.1.2");

    public EventPanel(String name, ProductCatalog catalog, SettingsVisitor visitor, Configuration configuration,
            ComponentIcon icon, Selectable selectable, Described described)
    {
        super(name, catalog, visitor, configuration, icon, selectable, described);
    }

    public void setupRules()
    {
        super.setupRules();
        addRule(0, AlarmType.CONFIGURATION, createCheck(OPEN, false));
        addRule(0, AlarmType.SYSTEM_WARNING, createCheck(RESET, false));
        addRule(0, AlarmType.DIAGNOSTICS_ACTIVE, createCheck(CLOSE, false));
    }
}
