package unnamed;

import wmt.common.framework.EventOID;

/**
 * The component factory creating the components for the supported keys.
 */

public final class ComponentFactory extends ComponentFactory3 {
    public ComponentFactory(Lifecycle lifecycle, ServiceRegistry registry, CommandSpec commandSpec, Context3 nodeContext, Node2 node, Report report) {
        super(lifecycle, registry, commandSpec, nodeContext, node, report);
    }


    public final BaseInterface dispatch(Context2 key, Context context) {
        BaseInterface component;

        component = key == Context2.CONTROLLER_CARD ? buildResponse(context)
                : key == Context2.EVENT_MONITOR ? createRt(context)
                : key == Context2.SUPPLY_VOLTAGE ? createEv(new NamedValue2(context, "Ncc-48VSupply"))
                : key == Context2.TEMPERATURE ? createEv(new NamedValue2(context, "NccTemperature"))
                : key == Context2.TRAFFIC_EVENTS ? createWf(context)
                : key == Context2.SENSOR_PANEL ? createAo(context)
                : create(key, context);
        return component;
    }


    private BaseInterface buildResponse(Context context) {
        CompositeView view = new CompositeView(context, viewContext);
        view.addItem(new DynamicAlarmSetup(context.describe(), deviceInfo, Notice.NODE_CONTROLLER_CARD, view));
        return view;
    }


    private BaseInterface createRt(Context context) {
        EventOID oid = deviceInfo.isNewFormat() ?
                new EventOID("7.4.1.2") : new EventOID("7.3.1.2");
        TrafficEventView filterView = (TrafficEventView) findComponent(Context2.TRAFFIC_EVENTS, Container2.LOCAL_ONLY);
        EventMonitor monitor;

        (monitor = new EventMonitor(context, getDataSource(), scheduler, filterView, oid)).setRefreshInterval(4000);
        monitor.setDescription(context.describe());
        return monitor;
    }


    private BaseInterface createEv(Context context) {
        SensorReading reading;

        (reading = new SensorReading(context, getDataSource(), scheduler)).setRefreshInterval(4000);
        return reading;
    }


    private BaseInterface createWf(Context context) {
        ProductCatalog catalog = (ProductCatalog) getComponent(Context2.CONTROLLER_CARD);
        SettingsVisitor settings = (SettingsVisitor) getComponent(Context2.SETTINGS);
        FilterModel filterModel = (FilterModel) findComponent(Context2.FILTER_MODEL,
                Container2.TERMINAL);
        Hint hint = viewContext.createHint();
        ConfiguredElement element;

        return element = deviceInfo.isNewFormat() ?
                new ExtendedTrafficEventSet(context.describe(), catalog,
                        settings, filterModel, hint, viewContext, context) :
                new TrafficEventSet(context.describe(), catalog,
                        settings, filterModel, hint, viewContext, context);
    }


    private BaseInterface createAo(Context context) {
        SensorSource sensorSource = (SensorSource) findComponent(
                Context2.SENSOR_SOURCE, Container2.TERMINAL);
        SensorPanel panel;

        return panel = new SensorPanel(context, application,
                sensorSource, scheduler, new NccSensorModule(
                new NamedValue2(context, "sensorFactory")));
    }
}
