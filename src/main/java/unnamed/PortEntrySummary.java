package unnamed;

/**
 * A line a port of an auxiliary card: its name, its type and rate, its loopback and whether its
 * output failed, from the ports' settings (PORT_CONFIG), their loopbacks (ENTRY_LIST) and their
 * alarms. The listeners are told when any of the three changes.
 */
public final class PortEntrySummary extends ModelController
{
    private final PortConfigModel ports;
    private final EntryList loopbacks;
    private final AlarmStateModel alarms;

    public PortEntrySummary(PortConfigModel ports, EntryList loopbacks, AlarmStateModel alarms, Described described)
    {
        super(described);
        Checks.requireNonNull(ports, loopbacks, alarms);
        this.ports = ports;
        this.loopbacks = loopbacks;
        this.alarms = alarms;
        bind(ports);
        bind(loopbacks);
        addListener(ports);
        addListener(loopbacks);
        addListener(alarms);
    }

    /** One row a port: name, type and rate, loopback, state; none until the ports were read. */
    public final String[][] getRows()
    {
        int count = ports.isValid() ? ports.getPortCount() : 0;
        String[][] rows = new String[count][];
        for (int port = 0; port < count; port++)
            rows[port] = new String[] { ports.getPortName(port), typeOf(port), loopbackOf(port), stateOf(port) };
        return rows;
    }

    private String typeOf(int port)
    {
        SyncMode type = ports.getPortType(port);
        return type == SyncMode.ASYNC ? type + " " + ports.formatPortRate(port) : type.toString();
    }

    private String loopbackOf(int port)
    {
        if (port >= loopbacks.size())
            return "";
        if (loopbacks.getSecondary(port) == DiagnosticControlState.ON)
            return Messages.get("TRIB_LINE_LOOPBACK");
        if (loopbacks.getPrimary(port) == DiagnosticControlState.ON)
            return Messages.get("TRIB_RADIO_LOOPBACK");
        return DiagnosticControlState.OFF.label;
    }

    private String stateOf(int port)
    {
        CellData[] status = alarms.getCellState(port);
        for (int i = 0; i < status.length; i++)
            if (status[i] == TributaryStatus.OUT_FAILURE)
                return status[i].getLabel();
        return status.length > 0 ? status[0].getLabel() : "";
    }
}
