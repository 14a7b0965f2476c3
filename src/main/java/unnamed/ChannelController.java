package unnamed;

/**
 * The spanning tree state of one port or channel of an Ethernet card (a ChannelSet2 keeps one for
 * each): its state (PortState, "Forwarding to root" for the bridge's root port while it
 * forwards) and transitions, read at the port's number every four seconds, and whether it is the
 * bridge's root port (state, Boolean), for which the root's details are shown.
 */
public final class ChannelController extends SpanningTreeEntry
{
    /** How often the port's state is read, in milliseconds. */
    private static final int INTERVAL = 1000 * 4;

    public final ChannelPort port;
    /** Boolean: whether the port is the bridge's root port. */
    public final ValueFilter state;

    public ChannelController(TableRegistry registry, ModuleNode module, ChannelPort port, ChannelSet2 set)
    {
        this(port, rootPort(set.second, port),
            registry.getCachedModel(PortKey.of(module.type, Attributes.ETH_RSTP_PORT_STATE, new ObjectInstance(port.number), INTERVAL)),
            registry.getCachedModel(PortKey.of(module.type, Attributes.ETH_RSTP_TRANSITIONS, new ObjectInstance(port.number), INTERVAL)));
    }

    private ChannelController(ChannelPort port, ValueFilter rootPort, ValueFilter stateCode, ValueFilter transitions)
    {
        super(portState(stateCode, rootPort), transitions, rootPort);
        this.port = port;
        this.state = rootPort;
    }

    /** Whether the bridge's root port (the number the set reads) is the port. */
    private static ValueFilter rootPort(ValueFilter rootPortNumber, final ChannelPort port)
    {
        return new CompositeCondition(new ValueFilter[] { rootPortNumber }, new Evaluator()
        {
            public Object evaluate(ValueFilter[] args)
            {
                return Boolean.valueOf(((Number) args[0].getValue()).intValue() == port.number);
            }
        });
    }

    /** The port's state; a forwarding root port forwards to the root. */
    private static ValueFilter portState(ValueFilter stateCode, ValueFilter rootPort)
    {
        return new CompositeCondition(stateCode, rootPort, new Evaluator()
        {
            public Object evaluate(ValueFilter[] args)
            {
                PortState state;
                try
                {
                    state = PortState.fromValue(((Number) args[0].getValue()).intValue());
                }
                catch (IllegalArgumentException e)
                {
                    return null;
                }
                if (state == PortState.FORWARDING && ((Boolean) args[1].getValue()).booleanValue())
                    return PortState.FORWARDING_TO_ROOT;
                return state;
            }
        });
    }
}
