/*
 * Builds the component for a requested key. dispatch matches six keys against Context2 constants
 * by identity and hands any other key to the inherited create. Several builders fetch other
 * components through the inherited sendWith or sendDefault and cast them, and isExtended decides
 * which event identifier or event-set class is used. Sensor readings and the event monitor get an
 * interval of 4000.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * The component factory creating the components for the supported keys.
 */

public final class ComponentFactory extends ComponentFactory3 {
    public ComponentFactory(Coupling lifecycle, ProcessContext registry, Bus commandSpec, NodeSource nodeContext, Selectable node, ProtectionListener report) {
        super(lifecycle, registry, commandSpec, nodeContext, node, report);
    }


    /**
     * Keys are compared with ==, so only the constant instances match. The voltage and temperature
     * readings share one builder and differ only in the name wrapped in NamedValue2.
     */
    public final ChangeListener4 dispatch(Keys key, Context context) {
        ChangeListener4 component;

        component = key == Context2.CONTROLLER_CARD ? buildResponse(context)
                : key == Context2.EVENT_MONITOR ? createEventMonitor(context)
                : key == Context2.SUPPLY_VOLTAGE ? createSensorReading(new NamedValue2(context, "Ncc-48VSupply"))
                : key == Context2.TEMPERATURE ? createSensorReading(new NamedValue2(context, "NccTemperature"))
                : key == Context2.TRAFFIC_EVENTS ? createTrafficEventSet(context)
                : key == Context2.SENSOR_PANEL ? createSensorPanel(context)
                : create(key, context);
        return component;
    }


    private BaseInterface buildResponse(Context context) {
        CompositeView view = new CompositeView(context, reporter);
        view.addListener(new DynamicAlarmSetup(context.describe(), this.context, config, Notice.NODE_CONTROLLER_CARD, view));
        return view;
    }


    private BaseInterface createEventMonitor(Context context) {
        // Extended mode selects a different event identifier.
        EventOID oid = isExtended() ?
                new EventOID("7.4.1.2") : new EventOID("7.3.1.2");
        // The component registered for TRAFFIC_EVENTS must be a TrafficEventView, or the cast
        // throws ClassCastException.
        TrafficEventView filterView = (TrafficEventView) sendWith(Context2.TRAFFIC_EVENTS, NetworkRole.LOCAL_ONLY);
        EventMonitor monitor;

        (monitor = new EventMonitor(context, getStatus(), config, filterView, oid)).setInterval(4000);
        monitor.setDescription(context.describe());
        return monitor;
    }


    private BaseInterface createSensorReading(Context context) {
        SensorReading reading;

        (reading = new SensorReading(context, getStatus(), config)).setInterval(4000);
        return reading;
    }


    private BaseInterface createTrafficEventSet(Context context) {
        // The controller card, alarm controller and filter model components are fetched first;
        // each cast requires the matching type.
        ProductCatalog catalog = (ProductCatalog) sendDefault(Context2.CONTROLLER_CARD);
        SettingsVisitor settings = (SettingsVisitor) sendDefault(Context2.ALARM_CONTROLLER);
        FilterModel filterModel = (FilterModel) sendWith(Context2.FILTER_MODEL,
                NetworkRole.TERMINAL);
        ComponentIcon hint = reporter.getPosition();
        ConfiguredElement element;

        // Both variants take the same arguments; isExtended picks the class.
        return element = isExtended() ?
                new ExtendedTrafficEventSet(context.describe(), catalog,
                        settings, filterModel, hint, reporter, context) :
                new TrafficEventSet(context.describe(), catalog,
                        settings, filterModel, hint, reporter, context);
    }


    private BaseInterface createSensorPanel(Context context) {
        SensorSource sensorSource = (SensorSource) sendWith(
                Context2.SENSOR_SOURCE, NetworkRole.TERMINAL);
        SensorPanel panel;

        // The sensor module gets its own NamedValue2 wrapper around the same context.
        return panel = new SensorPanel(context, getStatus(),
                sensorSource, config, new NccSensorModule(
                new NamedValue2(context, "sensorFactory")));
    }
}
