package unnamed;

import wmt.common.framework.EventOID;

/**
 * Configured element that adds a replacement rule for a fixed event OID.
 */
public final class EventOidPanel extends ConfiguredElement implements EventOidSource {

    /**
     * Fixed OID that the replacement rule checks.
     */
    private static final EventOID EVENT_ID = new EventOID("7.3.1.9.1.1");

    /**
     * Constructs this configuration component.
     */
    public EventOidPanel(
            final String name,
            final ProductCatalog catalog,
            final SettingsVisitor visitor,
            final Configuration data,
            final ComponentIcon hint,
            final Selectable help,
            final Context context) {
        super(name, catalog, visitor, data, hint, help,
                context);
    }

    /** {@inheritDoc} */
    public final void setupRules() {
        super.setupRules();

        // Runs after the inherited rules are set up, then adds the replacement check for EVENT_ID.
        this.addRule(0, AlarmType.REPLACEMENT, this.createCheck(EVENT_ID, false));
    }
}
