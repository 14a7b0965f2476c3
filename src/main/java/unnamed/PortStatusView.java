package unnamed;

/**
 * The state of each AUX port of an auxiliary card: its name with the statuses its alarms give it
 * (output failed or OK, from the card's port alarms). The listeners are told when the ports'
 * settings or alarms change.
 */
public final class PortStatusView extends ModelController
{
    private final PortConfigModel ports;
    private final AlarmStateModel alarms;

    public PortStatusView(Described described, PortConfigModel ports, AlarmStateModel alarms)
    {
        super(described);
        Checks.requireNonNull(ports, alarms);
        this.ports = ports;
        this.alarms = alarms;
        bind(ports);
        bind(alarms);
        addListener(ports);
        addListener(alarms);
    }

    /** The number of ports; 0 until the ports were read. */
    public final int getPortCount()
    {
        return ports.isValid() ? ports.getPortCount() : 0;
    }

    /** The name of the port (from 0). */
    public final String getPortName(int port)
    {
        return ports.getPortName(port);
    }

    /** The statuses of the port (from 0) that hold. */
    public final CellData[] getStatus(int port)
    {
        return alarms.getCellState(port);
    }

    /** Whether the port's output has failed. */
    public final boolean isFailed(int port)
    {
        CellData[] status = getStatus(port);
        for (int i = 0; i < status.length; i++)
            if (status[i] == TributaryStatus.OUT_FAILURE)
                return true;
        return false;
    }
}
