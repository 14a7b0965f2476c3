package unnamed;

/**
 * Builds the alarm models of a node's scope (the terminal's or a module's), for the node's
 * request handler:
 * <ul>
 * <li>COMPOSITE_VIEW: the node's alarm definitions (CompositeView, read by DynamicAlarmSetup);</li>
 * <li>ALARM_CONTROLLER: the states of the node's alarms, read every 4 s (AlarmController);</li>
 * <li>ALARM_STATE: which of the node's alarms are used (AlarmState, read by AlarmUsedMonitor);</li>
 * <li>AP_SETTINGS: the alarms alarm actions may name (ApSettingsModel: used definitions);</li>
 * <li>ALARM_REGISTRY: the alarm actions, read and written by an Updater (AlarmRegistry); it is
 * read again when the alarms it names change;</li>
 * <li>SEVERITY: the highest severity of the node's alarms raised now (NodeSeverity, over
 * COMPOSITE_VIEW and ALARM_CONTROLLER).</li>
 * </ul>
 */
public final class AlarmModels
{
    /** How often the alarm states are read, in milliseconds. */
    public static final int STATES_INTERVAL = 4000;

    private AlarmModels()
    {
    }

    /**
     * The alarm model of the key for the handler's node, or null when the key names none.
     *
     * @param type the card type of the node (whose alarms its definitions are)
     */
    public static ChangeListener4 build(ProtocolHandler handler, Keys key, Described data, Notice type)
    {
        if (key == Keys.COMPOSITE_VIEW)
        {
            CompositeView view = new CompositeView(data, null);
            view.addListener(new DynamicAlarmSetup(data.describe(), handler.context, handler.config, type, view));
            return view;
        }
        if (key == Keys.ALARM_CONTROLLER)
        {
            AlarmController controller = new AlarmController(handler.getStatus(), handler.config, null, data);
            controller.setInterval(STATES_INTERVAL);
            controller.attach();
            controller.start();
            return controller;
        }
        if (key == Keys.ALARM_STATE)
        {
            AlarmState used = new AlarmState(null, new NamedValue2(data, data.describe()));
            used.addListener(new AlarmUsedMonitor(data.describe(), handler.context, handler.config, used));
            return used;
        }
        if (key == Keys.AP_SETTINGS)
            return new ApSettingsModel((CompositeView) handler.sendDefault(Keys.COMPOSITE_VIEW),
                (AlarmState) handler.sendDefault(Keys.ALARM_STATE), data);
        if (key == Keys.ALARM_REGISTRY)
        {
            ApSettingsModel alarms = (ApSettingsModel) handler.sendDefault(Keys.AP_SETTINGS);
            AlarmRegistry registry = new AlarmRegistry(alarms, new NamedValue2(data, data.describe()));
            registry.addListener(alarms);
            registry.setListener(new Updater(data.describe(), handler.context, handler.config, registry));
            return registry;
        }
        if (key == Keys.SEVERITY)
            return new NodeSeverity(data, (CompositeView) handler.sendDefault(Keys.COMPOSITE_VIEW),
                (AlarmController) handler.sendDefault(Keys.ALARM_CONTROLLER));
        return null;
    }
}
