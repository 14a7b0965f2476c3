package unnamed;

/**
 * The request handler of the nodes no card factory serves (auxiliary, Ethernet tributary and
 * terminal nodes): it builds what every node is asked for, the node's circuit table
 * (ROUTE_TABLE) and the state of its link (LINK_STATUS), both read at the node's context, then
 * the responses every handler gives. For a tributary card's screens it builds the card's
 * multiplexing mode (MODE_VIEW), capabilities (TRIBUTARY_MAP), line settings (LINE_CONFIG) and
 * the lines' state and loopbacks (TRIBUTARY_LINES, BUS_PORTS). Every node gets its alarm models
 * (AlarmModels: its alarm definitions, states and alarm actions).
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
            return new LinkCapacity(data, getStatus(), nodeContext());
        if (key == Keys.MODE_VIEW)
        {
            ModeView mode = new ModeView(data);
            mode.addListener(new ModeParameter(data.describe(), context, config, mode));
            return mode;
        }
        if (key == Keys.TRIBUTARY_MAP)
        {
            TributaryMap map = new TributaryMap((ModeView) sendDefault(Keys.MODE_VIEW), data);
            map.addListener(new TributaryCapabilityReader(data.describe(), context, config, map, false));
            return map;
        }
        if (key == Keys.LINE_CONFIG)
        {
            ValueFilter type = getStatus().getCachedModel(
                PortKey.createFlagged(nodeContext(), Attributes.TRIBUTARY_TYPE, new ChannelTable2(0)));
            LineConfig lines = new LineConfig(data, (TributaryMap) sendDefault(Keys.TRIBUTARY_MAP),
                (ModeView) sendDefault(Keys.MODE_VIEW), type);
            lines.addListener(new TributaryMessage(data.describe(), context, config, lines));
            return lines;
        }
        if (key == Keys.x)
        {
            EntryList loopbacks = new EntryList(data,
                (ProtectionPairManager) sendWith(Keys.PROTECTION_PAIRS, NetworkRole.TERMINAL));
            loopbacks.addListener(new AuxLoopbackCommand(data.describe(), context, config, loopbacks));
            return new AuxPort(data, loopbacks);
        }
        if (key == Keys.TRIBUTARY_LINES || key == Keys.BUS_PORTS)
            return new TributaryLines(data, getStatus(), nodeContext(), key == Keys.BUS_PORTS);
        ChangeListener4 alarms = AlarmModels.build(this, key, data, reporter.getCardType());
        if (alarms != null)
            return alarms;
        return createResponse(key, data);
    }

    /** The context of the handler's node. */
    protected final ProtectionContext nodeContext()
    {
        return ProtectionContext.fromIdentifiable(config.getNodeProvider());
    }
}
