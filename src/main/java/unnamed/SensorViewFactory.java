package unnamed;

import wmt.common.sensormodels.DateAndTimeValueInterface;

/**
 * Builds widgets for the sensor keys and hands every other key to WidgetFactory.
 */
public final class SensorViewFactory extends WidgetFactory
{
    public SensorViewFactory(Coupling coupling, ProcessContext options, Bus p, NodeSource ctx, Selectable selected, ProtectionListener prot)
    {
        super(coupling, options, p, ctx, selected, prot);
    }

    public final ChangeListener4 dispatch(Keys key, Described d)
    {
        // COUNTDOWN_ALIAS reuses the shared COUNTDOWN widget instead of building another one. The
        // two unwrap keys differ only in the top flag.
        return key == Keys.SEVERITY ? createSeverityWidget(d) : key == Keys.RING_SETTINGS ? createRingSettingsWidget(d) : key == Keys.COUNTDOWN_ALIAS ? sendDefault(Keys.COUNTDOWN) : key == Keys.RING_CONNECTION ? createSchedulerWidget(d) : key == Keys.COUNTDOWN ? createMultiWidget(d) : key == Keys.DUAL_STATE ? createSpecialWidget(d) : key == Keys.UNWRAP_START ? createView(d, true) : key == Keys.UNWRAP_END ? createView(d, false) : key == Keys.PROTECTION_PAIR ? createPairWidget(d) : createWidget(key, d);
    }

    /**
     * Read-only view with a refresh interval of 5000.
     */
    private ChangeListener4 createView(Described d, boolean top)
    {
        RingUnwrapDuration v = new RingUnwrapDuration(d, getStatus(), config, top);
        v.setInterval(5000);
        return v;
    }

    /**
     * Composes widgets looked up through widgetFor. Each key must resolve to the cast type, or a
     * ClassCastException is thrown.
     */
    private ChangeListener4 createSeverityWidget(Described d)
    {
        Choice top = (Choice)sendWith(Keys.SEVERITY, NetworkRole.PRIMARY);
        Choice bottom = (Choice)sendWith(Keys.SEVERITY, NetworkRole.SECONDARY);
        DualStateItem list = (DualStateItem)sendWith(Keys.DUAL_STATE, NetworkRole.LOCAL_ONLY);
        return new PairedSelector(d.describe(), top, bottom, list, d);
    }

    private ChangeListener4 createPairWidget(Described d)
    {
        ProtectionSide left = (ProtectionSide)sendWith(Keys.PROTECTION_SIDE, NetworkRole.PRIMARY);
        ProtectionSide right = (ProtectionSide)sendWith(Keys.PROTECTION_SIDE, NetworkRole.SECONDARY);
        Viewable2 center = (Viewable2)sendDefault(Keys.COUNTDOWN);
        return new ProtectionPanel3((Context) d, left, right, center);
    }

    private ChangeListener4 createSpecialWidget(Described d)
    {
        DualStateItem list = new DualStateItem(context, config, d);
        list.addListener(new StateReader(d.describe(), context, config, list, 5000));
        return list;
    }

    /**
     * Needs the DUAL_STATE, PROTECTION, UNWRAP_START and UNWRAP_END widgets. The panel also gets
     * the selection current at build time.
     */
    private ChangeListener4 createMultiWidget(Described d)
    {
        DualStateItem list = (DualStateItem)sendWith(Keys.DUAL_STATE, NetworkRole.LOCAL_ONLY);
        ProtectionModel plot = (ProtectionModel)sendDefault(Keys.PROTECTION);
        RingUnwrapDuration starts = (RingUnwrapDuration)sendWith(Keys.UNWRAP_START, NetworkRole.LOCAL_ONLY);
        RingUnwrapDuration ends = (RingUnwrapDuration)sendWith(Keys.UNWRAP_END, NetworkRole.LOCAL_ONLY);
        CountdownPanel view = new CountdownPanel((Context) d, list, plot, starts, ends, reporter.getLabel());
        // Attached after construction because the setting takes the finished view.
        view.bind(new LockCommand(new DualChannelSetting(d.describe(), context, config, view), PowerSource.getInstance(), null), true);
        return view;
    }

    private ChangeListener4 createRingSettingsWidget(Described d)
    {
        DateAndTimeValueInterface model = (DateAndTimeValueInterface)sendWith(Keys.DATE_AND_TIME, NetworkRole.TERMINAL);
        RingSettings view = new RingSettings(d, model, getReporter().currentState());
        view.addListener(new BindingGroup(d.describe(), context, config, view.ringSettings));
        return view;
    }

    /**
     * Wraps the RING_SETTINGS widget together with the context's primary and secondary displays.
     */
    private ChangeListener4 createSchedulerWidget(Described d)
    {
        RingSettings widget = (RingSettings)sendWith(Keys.RING_SETTINGS, NetworkRole.LOCAL_ONLY);
        Displayable2 td = (Displayable2)getReporter().getPrimary();
        Displayable2 isEna = (Displayable2)getReporter().getSecondary();
        return new RingConnectionModel(widget, td, isEna, config, (Context) d);
    }
}
