package unnamed;

import wmt.common.framework.EventOID;

/**
 * UI panel factory class.
 */
public final class PanelFactory extends ComponentFactory3
{
    public PanelFactory(Lifecycle lifecycle, ViewRegistry registry, CommandSpec commandSpec, Context3 context,
            Node2 node, Report report)
    {
        super(lifecycle, registry, commandSpec, context, node, report);
    }

    /**
     * {@inheritDoc}
     */
    public final BaseInterface dispatch(Context2 id, Context context)
    {
        BaseInterface component;

        // Ids are compared by identity; any id not handled here goes to the base create.
        if (id == Context2.PROTECTION_CARD_PANEL)
            component = buildResponse(context);
        else if (id == Context2.STATUS_EVENT_PANEL)
            component = createRt(context);
        else if (id == Context2.EVENT_OID_PANEL)
            component = createEv(context);
        else
            component = create(id, context);

        return component;
    }

    private BaseInterface buildResponse(Context context)
    {
        CompositeView panelComponent;
        DynamicAlarmSetup alarmPanel;

        // The alarm setup gets this composite as its parent and is added as its only item.
        panelComponent = new CompositeView(context, viewContext);

        alarmPanel = new DynamicAlarmSetup(context.describe(), unit, Notice.PROTECTION_CARD,
                panelComponent);
        panelComponent.addItem(alarmPanel);

        return panelComponent;
    }

    private BaseInterface createRt(Context context)
    {
        EventOID overrideStatusMultipartEventOID;
        EventOidSource oidProvider;
        StatusEventView externalRawToMultipartEvent;

        // The event OID depends on whether the unit is extended.
        overrideStatusMultipartEventOID = unit.isExtended() ? new EventOID("7.4.1.9") : new EventOID("7.3.1.9");

        // Looked up locally only; the cast fails if the registered view is not an EventOidSource.
        oidProvider = (EventOidSource)lookup(Context2.EVENT_OID_PANEL,
                Container2.LOCAL_ONLY);

        externalRawToMultipartEvent = new StatusEventView(context, getDataSource(), eventService,
                oidProvider, overrideStatusMultipartEventOID);
        externalRawToMultipartEvent.setTimeout(4000);
        externalRawToMultipartEvent.setDescription(context.describe());

        return externalRawToMultipartEvent;
    }

    private BaseInterface createEv(Context context)
    {
        ProductCatalog productCatalog;
        SettingsVisitor modelSetup;
        EventSource eventSource;
        EventOidPanel eventOidPanel;
        Hint description;

        // These casts assume the protection card and settings panels hold matching types;
        // otherwise a ClassCastException is thrown.
        productCatalog = (ProductCatalog)find(Context2.PROTECTION_CARD_PANEL);
        modelSetup = (SettingsVisitor)find(Context2.SETTINGS_PANEL);
        eventSource = (EventSource)lookup(Context2.EVENT_SOURCE_PANEL, Container2.TERMINAL);
        description = viewContext.createHint();
        eventOidPanel = new EventOidPanel(context.describe(), productCatalog, modelSetup, eventSource,
                description, viewContext, context);

        return eventOidPanel;
    }
}
