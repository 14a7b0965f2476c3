package unnamed;

/**
 * A factory that creates the components for a set of context types.
 */
public abstract class ComponentFactory3
    extends AbstractResponder
{
    /**
     * Creates a component factory from parameters.
     */
    public ComponentFactory3(Coupling lifecycle,
                                  ProcessContext kind,
                                  Bus spec,
                                  NodeSource node,
                                  Selectable config,
                                  ProtectionListener report) {
        super(lifecycle, kind, spec, node, config, report);
    }

    /**
     * Builds the component of the key. The descriptors the scopes pass are Contexts, so this
     * hands the request to {@link #dispatch(Keys, Context)}.
     */
    public ChangeListener4 dispatch(Keys key, Described data) {
        return dispatch(key, (Context) data);
    }

    /**
     * Builds the component of the key for a factory that takes its descriptor as a Context:
     * the common builders of {@link #create(Keys, Described)}.
     */
    public ChangeListener4 dispatch(Keys key, Context context) {
        return create(key, context);
    }

    /**
     * Creates a component for the context type, given the parent context.
     * <p>
     * Context types not handled here are passed to
     * <code>createResponse</code>.
     *
     * @return the created component
     */
    public final ChangeListener4 create(Keys ct, Described data) {
        final Context context = (Context) data;
        ChangeListener4 component = null;
        // Types are compared by identity and the first match wins; every other type goes to
        // createResponse.
        component = ct == Context2.ALARM_REGISTRY ?
            createAlarmRegistry(context) :
            ct == Context2.ALARM_CONTROLLER ?
            createAlarmController(context) :
            ct == Context2.HELP_TREE_MODEL ?
            createHelpTreeModel(context) : 
            ct == Context2.AP_SETTINGS ?
            createApSettingsModel(context) :
            ct == Context2.ALARM_STATE ? createAlarmState(context) : 
            ct == Context2.WAVEFORM_VIEW ? createWaveformView(context) : ct ==
            Context2.TABLE_VIEW ? createTableView(context) :
            ct == Context2.NODE_TREE_PANEL ?
            createNodeTreePanel(context) : 
            ct == Context2.RESPONSE ?
            buildResponse(context) :
            createResponse(ct, context);
        return component;
    }

    /**
     * Static: it needs no lookups from this factory.
     */
    private static ChangeListener4 buildResponse(Context context) {
        return new Response(context);
    }

    /**
     * Creates an alarm registry.
     */
    private ChangeListener4 createAlarmRegistry(Context context) {
        // Get ap settings model
        final ApSettingsModel settings =
            (ApSettingsModel) sendDefault(Context2.AP_SETTINGS);
        // Create alarm registry that uses the settings
        final AlarmRegistry registry =
            new AlarmRegistry(settings, context);
        // Add updater for the registry
        registry.setListener(new Updater(context.describe(), this.context,
                                                 config, registry));
        // The registry depends on the AP_SETTINGS entry, which in turn depends on COMPOSITE_VIEW
        // and ALARM_STATE.
        return registry;
    }

    /**
     * Creates an alarm state provider.
     */
    private final ChangeListener4 createAlarmState(Context context) {
        // Create alarm state
        final AlarmState state =
            new AlarmState(reporter, context);

        // Add monitor for the alarm state.
        state.addListener(new AlarmUsedMonitor(context.describe(), this.context, config, state));
        // Unlike the registry, the alarm state needs no lookup.
        return state;
    }

    /**
     * Creates a waveform view for the given context.
     */
    private final ChangeListener4 createWaveformView(Context context) {
        // Create waveform view
        final WaveformView waveform =
            new WaveformView(context, getStatus(), config);

        // Set view to visible
        waveform.setVisible(true);

        // Sets waveform interval.
        waveform.setInterval(20000);
        // The interval is fixed here for every waveform view this factory creates.
        return waveform;
    }

    /**
     * Creates an alarm configuration controller.
     */
    private ChangeListener4 createAlarmController(Context context) {
        final AlarmController controller =
            new AlarmController(getStatus(), config,
                                      reporter, context);
        controller.attach();
        // The timeout is the same fixed value for every controller.
        controller.setInterval(4000);
        controller.start();
        return controller;
    }

    /**
     * Creates a help tree model.
     */
    private ChangeListener4 createHelpTreeModel(Context context) {
        // Get ap settings model
        final ApSettingsModel settings =
            (ApSettingsModel) sendDefault(Context2.AP_SETTINGS);
        // Get associated settings visitor
        final SettingsVisitor visitor =
            (SettingsVisitor) sendDefault(Context2.ALARM_CONTROLLER);
        // The ALARM_CONTROLLER entry must also be a SettingsVisitor, or the cast fails.
        return new HelpTreeModel(context, settings, visitor);
    }

    /**
     * Creates an ap settings model.
     */
    private ChangeListener4 createApSettingsModel(Context context) {
        final CompositeView view =
            (CompositeView) sendDefault(Context2.COMPOSITE_VIEW);
        final AlarmState state =
            (AlarmState) sendDefault(Context2.ALARM_STATE);
        // Return a model for ap settings
        return new ApSettingsModel(view, state, context);
    }

    private ChangeListener4 createTableView(Context context) {
        // This is the only lookup here that is limited to a network role.
        ValueSource registry = (ValueSource) sendWith(Context2.VALUE_SOURCE, NetworkRole.LOCAL_ONLY);
        return new TableView(context, this.context, config, reporter, registry, getStatus());
    }

    /**
     * Creates a node tree panel.
     */
    private ChangeListener4 createNodeTreePanel(Context context) {
        // Get ap settings model
        final ApSettingsModel settings =
            (ApSettingsModel) sendDefault(Context2.AP_SETTINGS);
        // Get associated settings visitor
        final TreeViewSink visitor =
            (TreeViewSink) sendDefault(Context2.ALARM_CONTROLLER);
        // Needs the same two entries as the help tree model.
        return new NodeTreePanel(settings, visitor, context);
    }
}
