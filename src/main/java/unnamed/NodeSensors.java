package unnamed;

/**
 * Builds, for the node of any request handler, the models of its sensors as the performance
 * screens ask for them: MONITOR_SOURCE, the sensor list of a radio link module (SensorPanel over
 * LinkSensorModule; the node controller's is its card factory's SENSOR_PANEL), and SENSOR_SET,
 * the node itself.
 */
public final class NodeSensors
{
    private NodeSensors()
    {
    }

    /** The sensor model of the key for the handler's node, or null when the key names none. */
    public static ChangeListener4 build(ProtocolHandler handler, Keys key, Described data)
    {
        if (handler.reporter == null)
            return null;
        if (key == Keys.MONITOR_SOURCE && handler.reporter.getCardType() == CardType.RADIO_ACCESS_CARD)
        {
            Context settings = data instanceof Context ? (Context) data : new NamedValue2(data, data.describe());
            return new SensorPanel(settings, handler.getStatus(),
                (SensorSource) handler.sendWith(Keys.SENSOR_SOURCE, NetworkRole.TERMINAL), handler.config,
                new LinkSensorModule(settings));
        }
        if (key == Keys.SENSOR_SET)
            return handler.reporter;
        return null;
    }
}
