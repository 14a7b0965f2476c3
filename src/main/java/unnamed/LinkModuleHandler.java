package unnamed;

/**
 * The request handler of a radio link module's node: it builds the link's models with their
 * binders, read at the module's context. The frequencies (LTU_SECTION) follow the ODU's band and
 * spacing (SERVER_SIGNAL), the band plan (SECTION_CONFIGURATION, with the Tx/Rx spacing limits of
 * TIM_MODE) and the Tx band chosen (BAND); the modem configuration (LTU_CONFIGURATION) is chosen
 * from the module's licensed options (LTU_IDENTIFICATION); the transmit power (FORM_MODEL) keeps
 * within the limits for the modulation and capacity in use (MULTIBAND_TYPE_FIELD); the ATPC
 * settings (VIEWER) within those of the power. What the ODU offers is WAVE_LENGTH; whether the
 * module and its ODU are ready is VALIDITY_CHECKER. The ATPC fade margin and forward power are
 * sensor readings of the module (started by the screens that show them); MONITOR_SOURCE is its
 * sensor list for the performance screen (SensorPanel, the node itself as SENSOR_SET). Every
 * other request goes to the handler of plain nodes.
 */
public class LinkModuleHandler extends DefaultProtocolHandler
{
    /** How often a sensor of the module is read while watched (ms). */
    static final int SENSOR_POLL = 1500;

    public LinkModuleHandler(Coupling coupling, ProcessContext context, Bus bus, NodeSource nodeSource,
            Selectable selectable, ProtectionListener listener)
    {
        super(coupling, context, bus, nodeSource, selectable, listener);
    }

    public ChangeListener4 dispatch(Keys key, Described data)
    {
        Context settings = data instanceof Context ? (Context) data : new NamedValue2(data.describe(), data.getDetails());
        String name = data.describe();
        if (key == Keys.VALIDITY_CHECKER)
            return new ValidityChecker(position(), inventory(), settings);
        if (key == Keys.WAVE_LENGTH)
        {
            WaveLength odu = new WaveLength(settings, status());
            odu.addListener(new WaveLengthUpdater(name, context, config, odu));
            return odu;
        }
        if (key == Keys.TIM_MODE)
        {
            SectionTimModeSensor limits = new SectionTimModeSensor(status(), settings);
            limits.addListener(new RangeSetting(name, context, config, limits));
            return limits;
        }
        if (key == Keys.SECTION_CONFIGURATION)
        {
            SectionConfiguration plan = new SectionConfiguration((SectionTimMode) sendDefault(Keys.TIM_MODE), status(),
                waveLength(), settings);
            plan.attach(new ChannelMessageModel(name, context, config, plan));
            return plan;
        }
        if (key == Keys.SERVER_SIGNAL)
        {
            ServerSignal odu = new ServerSignal(settings, status(), waveLength());
            odu.attach(new ComponentSelector(name, context, config, odu));
            return odu;
        }
        if (key == Keys.BAND)
        {
            BandAccess band = new BandAccess(settings, status(), waveLength());
            band.addListener(new OduBandSetting(name, context, config, band));
            return band;
        }
        if (key == Keys.LTU_IDENTIFICATION)
        {
            LtuIdentification options = new LtuIdentification(settings);
            options.addListener(new IdentificationUpdater(name, context, config, options, !isExtended()));
            return options;
        }
        if (key == Keys.LTU_CONFIGURATION)
        {
            LtuConfiguration modem = new LtuConfiguration(settings, (oW) sendDefault(Keys.LTU_IDENTIFICATION), status());
            modem.addListener(new ModemSettingsMessage(name, context, config, modem));
            return modem;
        }
        if (key == Keys.MULTIBAND_TYPE_FIELD)
        {
            MultibandTypeField limits = new MultibandTypeField(settings, modem(), (WaveLength) waveLength(), status());
            limits.addListener(new ModeUpdater(name, context, config, isExtended(), limits));
            return limits;
        }
        if (key == Keys.FORM_MODEL)
        {
            FormModel power = new FormModel(settings, status(), (RangeTracker) sendDefault(Keys.MULTIBAND_TYPE_FIELD));
            power.addListener(new FormUpdater(name, context, config, power));
            return power;
        }
        if (key == Keys.VIEWER)
        {
            Viewer atpc = new Viewer(settings, status(), (FormModel) sendDefault(Keys.FORM_MODEL));
            atpc.addListener(new BindingGroup(name, context, config, atpc.links));
            return atpc;
        }
        if (key == Keys.LTU_SECTION)
        {
            LtuSection frequencies = new LtuSection(settings, (ServerSignal) sendDefault(Keys.SERVER_SIGNAL), status(),
                modem(), (SectionConfiguration) sendDefault(Keys.SECTION_CONFIGURATION), (Band) sendDefault(Keys.BAND));
            frequencies.attach(new FrequencyCalibrationTask(name, context, config, frequencies));
            return frequencies;
        }
        if (key == Keys.ATPC_FADE_MARGIN)
            return reading(new AtpcFadeMarginHelper(settings, "AtpcFadeMargin"));
        if (key == Keys.FORWARD_POWER)
            return reading(new AtpcFadeMarginHelper(settings, "ForwardPower"));
        if (key == Keys.MONITOR_SOURCE)
            return new SensorPanel(settings, getStatus(), (SensorSource) sendWith(Keys.SENSOR_SOURCE, NetworkRole.TERMINAL),
                config, new LinkSensorModule(settings));
        if (key == Keys.SENSOR_SET && reporter instanceof ChangeListener4)
            return (ChangeListener4) reporter;
        return super.dispatch(key, data);
    }

    private AtpcValue reading(Context sensor)
    {
        AtpcValue value = new AtpcValue(sensor, getStatus(), config);
        value.setInterval(SENSOR_POLL);
        return value;
    }

    private ValidityChecker status()
    {
        return (ValidityChecker) sendDefault(Keys.VALIDITY_CHECKER);
    }

    private WaveLengthSource waveLength()
    {
        return (WaveLengthSource) sendDefault(Keys.WAVE_LENGTH);
    }

    private LtuConfiguration modem()
    {
        return (LtuConfiguration) sendDefault(Keys.LTU_CONFIGURATION);
    }

    /** The inventory of the terminal, which tells whether the module's ODU is ready. */
    private PortStatusModel inventory()
    {
        return (PortStatusModel) sendWith(Keys.CONFIGURATION_MODEL, NetworkRole.TERMINAL);
    }

    /**
     * The module's position: the terminal's inventory keeps the state of a module's ODU under it
     * (the plug-in's state while the plug-in is not OK).
     */
    private ComponentIcon position()
    {
        return reporter.getPosition();
    }

    /** True when the unit numbers its objects the extended (IDU) way. */
    private boolean isExtended()
    {
        ModuleSettings.Settings unit = inventory().getModuleSettings().getSettings();
        return unit != null && unit.mode.isExtended();
    }
}
