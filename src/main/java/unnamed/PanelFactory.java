/*
 * Builds UI panels by id. dispatch sends three ids to local builders and every other id to the
 * inherited create. Building the status event view requests the event-OID panel. That panel in
 * turn requests the protection card panel, the alarm controller and the event source panel, so
 * these builders depend on one another through the send calls. Each builder passes
 * context.describe() into what it creates.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * UI panel factory class.
 */
public final class PanelFactory extends ComponentFactory3
{
    public PanelFactory(Coupling lifecycle, ProcessContext registry, Bus commandSpec, NodeSource context,
            Selectable node, ProtectionListener report)
    {
        super(lifecycle, registry, commandSpec, context, node, report);
    }

    /**
     * {@inheritDoc}
     */
    public final ChangeListener4 dispatch(Keys id, Context context)
    {
        ChangeListener4 component;

        // Ids are compared by identity, so only the very Context2 instances match. Any other id
        // goes to create.
        if (id == Context2.PROTECTION_CARD_PANEL)
            component = buildResponse(context);
        else if (id == Context2.STATUS_EVENT_PANEL)
            component = createStatusEventView(context);
        else if (id == Context2.EVENT_OID_PANEL)
            component = createEventOidPanel(context);
        else
            component = create(id, context);

        return component;
    }

    private BaseInterface buildResponse(Context context)
    {
        CompositeView panelComponent;
        DynamicAlarmSetup alarmPanel;

        panelComponent = new CompositeView(context, reporter);

        alarmPanel = new DynamicAlarmSetup(context.describe(), this.context, config, Notice.PROTECTION_CARD,
                panelComponent);
        // The alarm setup is registered as a listener of the composite view. Only the view is
        // returned, so the setup is reachable only through it.
        panelComponent.addListener(alarmPanel);

        return panelComponent;
    }

    private BaseInterface createStatusEventView(Context context)
    {
        EventOID overrideStatusMultipartEventOID;
        EventOidSource oidProvider;
        StatusEventView externalRawToMultipartEvent;

        // isExtended chooses which of the two event OIDs the view overrides.
        overrideStatusMultipartEventOID = isExtended() ? new EventOID("7.4.1.9") : new EventOID("7.3.1.9");

        // The event-OID panel is requested for the LOCAL_ONLY role and cast. A component of
        // another type would throw ClassCastException here.
        oidProvider = (EventOidSource)sendWith(Context2.EVENT_OID_PANEL,
                NetworkRole.LOCAL_ONLY);

        externalRawToMultipartEvent = new StatusEventView(context, getStatus(), config,
                oidProvider, overrideStatusMultipartEventOID);
        externalRawToMultipartEvent.setInterval(4000);
        externalRawToMultipartEvent.setDescription(context.describe());

        return externalRawToMultipartEvent;
    }

    private BaseInterface createEventOidPanel(Context context)
    {
        ProductCatalog productCatalog;
        SettingsVisitor modelSetup;
        Configuration eventSource;
        EventOidPanel eventOidPanel;
        ComponentIcon description;

        // Each requested component is cast to the type EventOidPanel needs. A mismatch fails with
        // ClassCastException.
        productCatalog = (ProductCatalog)sendDefault(Context2.PROTECTION_CARD_PANEL);
        modelSetup = (SettingsVisitor)sendDefault(Context2.ALARM_CONTROLLER);
        eventSource = (Configuration)sendWith(Context2.EVENT_SOURCE_PANEL, NetworkRole.TERMINAL);
        description = reporter.getPosition();
        eventOidPanel = new EventOidPanel(context.describe(), productCatalog, modelSetup, eventSource,
                description, reporter, context);

        return eventOidPanel;
    }
}
