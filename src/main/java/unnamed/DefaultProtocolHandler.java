package unnamed;

/**
 * The request handler of the nodes no card factory serves (auxiliary, Ethernet tributary and
 * terminal nodes): it builds what every node is asked for, the node's circuit table
 * (ROUTE_TABLE) and the state of its link (LINK_STATUS), both read at the node's context, then
 * the responses every handler gives.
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
        if (key == Keys.ROUTE_TABLE)
            return new CardRouteTable(data, getStatus(), nodeContext());
        if (key == Keys.LINK_STATUS)
            return new LinkState(data, getStatus(), nodeContext());
        return createResponse(key, data);
    }

    /** The context of the handler's node. */
    protected final ProtectionContext nodeContext()
    {
        return ProtectionContext.fromIdentifiable(config.getNodeProvider());
    }
}
