package unnamed;

/**
 * The node factory of the terminal model the main window works on: the terminal's own scope gets
 * a ChannelSupplierHost, its capabilities are the "TerminalCapabilitiesModel" route set read by a
 * TerminalModule, a radio link module's node gets a LinkModuleHandler and every other card and
 * unit node a DefaultProtocolHandler.
 */
public final class TerminalScript extends AbstractNodeFactory
{
    private final ProtectionListener supervisor;

    /** @param supervisor told of the failed requests of the capabilities (the reconnect manager) */
    public TerminalScript(ProtectionListener supervisor)
    {
        Checks.requireNonNull(supervisor);
        this.supervisor = supervisor;
    }

    public ChangeListener4 createRenderer(Bus bus, NodeSource source)
    {
        RouteSet routes = new RouteSet(new NamedValue2("TerminalCapabilitiesModel", supervisor));
        routes.addModule(new TerminalModule("TerminalCapabilitiesModel", bus, source, routes));
        return routes;
    }

    public ProtocolHandler createWithContext(Coupling coupling, ProcessContext context, Bus bus, NodeSource source,
            ProtectionListener listener)
    {
        return new ChannelSupplierHost(coupling, context, getMetadata(), bus, source, listener);
    }

    private ProtocolHandler node(Coupling coupling, Bus bus, NodeSource source, Selectable node,
            ProtectionListener listener)
    {
        return new DefaultProtocolHandler(coupling, context, bus, source, node, listener);
    }

    public ProtocolHandler createNested(Coupling c, Bus b, NodeSource n, Selectable s, ProtectionListener l)
    {
        return node(c, b, n, s, l);
    }

    public ProtocolHandler createOperation(Coupling c, Bus b, NodeSource n, Selectable s, ProtectionListener l)
    {
        return node(c, b, n, s, l);
    }

    public ProtocolHandler createSelect(Coupling c, Bus b, NodeSource n, Selectable s, ProtectionListener l)
    {
        return node(c, b, n, s, l);
    }

    public ProtocolHandler createTerminal(Coupling c, Bus b, NodeSource n, Selectable s, ProtectionListener l)
    {
        return node(c, b, n, s, l);
    }

    public ProtocolHandler createUnary(Coupling c, Bus b, NodeSource n, Selectable s, ProtectionListener l)
    {
        return node(c, b, n, s, l);
    }

    /** A radio link module's node gets the handler of its link models. */
    public ProtocolHandler createJoin(Coupling c, Bus b, NodeSource n, Selectable s, ProtectionListener l)
    {
        return new LinkModuleHandler(c, context, b, n, s, l);
    }

    public ProtocolHandler createSequence(Coupling c, Bus b, NodeSource n, Selectable s, ProtectionListener l)
    {
        return node(c, b, n, s, l);
    }

    public ProtocolHandler createLoop(Coupling c, Bus b, NodeSource n, Selectable s, ProtectionListener l)
    {
        return node(c, b, n, s, l);
    }

    public ProtocolHandler createGroup(Coupling c, Bus b, NodeSource n, Selectable s, ProtectionListener l)
    {
        return node(c, b, n, s, l);
    }

    public ProtocolHandler createCall(Coupling c, Bus b, NodeSource n, Selectable s, ProtectionListener l)
    {
        return node(c, b, n, s, l);
    }

    public ProtocolHandler createReturn(Coupling c, Bus b, NodeSource n, Selectable s, ProtectionListener l)
    {
        return node(c, b, n, s, l);
    }
}
