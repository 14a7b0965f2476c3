package unnamed;

/**
 * The request handler of the nodes no card factory serves (auxiliary, Ethernet tributary and
 * terminal nodes): it builds what every node is asked for (ProtocolHandler.createResponse: the
 * node's circuit table, the state of its link, its ready state, its active states, its alarm
 * models) and the responses every handler gives.
 */
public class DefaultProtocolHandler extends AbstractResponder
{
    public DefaultProtocolHandler(Coupling coupling, ProcessContext context, Bus bus, NodeSource nodeSource,
            Selectable selectable, ProtectionListener listener)
    {
        super(coupling, context, bus, nodeSource, selectable, listener);
    }

    public ChangeListener4 dispatch(Keys key, Described data)
    {
        return createResponse(key, data);
    }
}
