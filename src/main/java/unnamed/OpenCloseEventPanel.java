package unnamed;

import wmt.common.framework.EventOID;

/**
 * Panel that adds rules for open, close and reset events.
 *
 */
public final class OpenCloseEventPanel extends EventPanelModel {

    /** Identifier of the open event. */
    private static final EventOID openEvent    = new EventOID("7.4.1.5.2");

    /** Identifier of the close event. */
    private static final EventOID closeEvent   = new EventOID("7.4.1.5.3");

    /** Identifier of the reset event. */
    private static final EventOID resetEvent   = new EventOID("7.4.1.5.1.2");

    /**
     * Initializes a new <code>OpenCloseEventPanel</code> instance.
     *
     * @param name       Name of this panel.
     * @param up         Passed to the base panel.
     * @param down       Passed to the base panel.
     * @param runner     Passed to the base panel.
     * @param component  Passed to the base panel.
     * @param edit       Passed to the base panel.
     * @param info       Passed to the base panel.
     */
    public OpenCloseEventPanel(
        final String             name,
        final ProductCatalog      up,
        final SettingsVisitor    down,
        final Configuration runner,
        final ComponentIcon component,
        final Selectable         edit,
        final Described       info)
    {
        super(name, up, down, runner, component, edit, info);
    }

    /**
     * Adds the rules for the open, reset and close events.
     */
    public final void setupRules()
    {
        // Base rules come first. Open maps to CONFIGURATION, reset to SYSTEM_WARNING and close to
        // DIAGNOSTICS_ACTIVE, each with first argument 0 and a check built with false.
        super.setupRules();

        addRule(
            0,
            AlarmType.CONFIGURATION,
            createCheck(openEvent, false));

        addRule(
            0,
            AlarmType.SYSTEM_WARNING,
            createCheck(resetEvent, false));

        addRule(
            0,
            AlarmType.DIAGNOSTICS_ACTIVE,
            createCheck(closeEvent, false));
    }

}
