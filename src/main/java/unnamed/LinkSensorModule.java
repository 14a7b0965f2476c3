package unnamed;

/**
 * The sensors of a radio link module and its ODU, as its performance screen lists them: the
 * received signal level and signal to noise ratio, the forward power and ATPC fade margin, the
 * temperatures of the power amplifier, IF and receiver, and the -48 V supply.
 */
public final class LinkSensorModule extends ViewLifecycleAdapter implements Layered
{
    private static final Class VALUE = wmt.common.sensormodels.DoubleValueInterface.class;

    /** The sensors, in the order shown. */
    private static final SensorDefinition[] SENSORS = {
        new SensorDefinition("Rsl", Keys.RSL, "Rx Signal Level (dBm)", VALUE),
        new SensorDefinition("Snr", Keys.SNR, "Signal to Noise Ratio (dB)", VALUE),
        new SensorDefinition("ForwardPower", Keys.FORWARD_POWER, "Forward Power (dBm)", VALUE),
        new SensorDefinition("AtpcFadeMargin", Keys.ATPC_FADE_MARGIN, "ATPC Fade Margin (dB)", VALUE),
        new SensorDefinition("PaTemp", Keys.PA_TEMPERATURE, "PA Temperature (Celsius)", VALUE),
        new SensorDefinition("IfTemp", Keys.IF_TEMPERATURE, "IF Temperature (Celsius)", VALUE),
        new SensorDefinition("RxTemp", Keys.RX_TEMPERATURE, "Rx Temperature (Celsius)", VALUE),
        new SensorDefinition("-48VSupply", Keys.SUPPLY_48V, "-48V Supply (Volt)", VALUE) };

    public LinkSensorModule(Described described)
    {
        super(described);
    }

    public final PerformanceMonitorList[] getMonitors()
    {
        return new PerformanceMonitorList[] { new PerformanceMonitorList(SENSORS.clone()) };
    }
}
