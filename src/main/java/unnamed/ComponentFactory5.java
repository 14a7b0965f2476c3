/*
 * Supplies the renderer and protocol handlers for one kind of node. createRenderer wires a
 * capabilities model into a new route set. Each remaining create method returns a new handler of a
 * fixed class, built from its arguments and an inherited field. The methods share no state of
 * their own and can be called in any order.
 */
package unnamed;

public final class ComponentFactory5 extends AbstractNodeFactory
{

    /**
     * The same name string is given to the NamedValue2 and to the TerminalModule, so keep the two
     * literals equal when editing either one.
     */
    public ChangeListener4 createRenderer(Bus panel, NodeSource context)
    {
        RouteSet routes = new RouteSet(new NamedValue2(
                "TerminalCapabilitiesModel", new TerminalCapabilities()));
        // The module is handed the route set it is being added to, so routes must exist before the
        // module is built and registered with it.
        routes.addModule(new TerminalModule("TerminalCapabilitiesModel",
                panel, context, routes));
        return routes;
    }
    
    /**
     * Unlike the other handler factories, this one receives the process parameters and the
     * inherited metadata instead of a clock provider and the inherited context.
     */
    public ProtocolHandler createWithContext(Coupling coupling, ProcessContext parameters, 
        Bus panel, NodeSource context, ProtectionListener manager)
    {
        return new ChannelSupplierHost(coupling, parameters, this.getMetadata(), panel, 
            context, manager);
    }
    
    /**
     * this.context is the field inherited from AbstractNodeFactory, while the bare context is the
     * NodeSource parameter that shadows it. Every create method from here down passes both, in
     * that order, followed by the clock provider and alarm manager. Only the class built differs
     * between them.
     */
    public ProtocolHandler createOperation(Coupling coupling, 
        Bus panel, NodeSource context, 
        Selectable clockProvider, ProtectionListener alarmManager)
    {
        return new WidgetFactory2(coupling, this.context, panel, context, clockProvider, alarmManager);
    }
    
    public ProtocolHandler createSelect(Coupling coupling, 
        Bus panel, NodeSource context, 
        Selectable clockProvider, ProtectionListener alarmManager)
    {
        return new ViewFactory3(coupling, this.context, panel, context, clockProvider, alarmManager);
    }
    
    public ProtocolHandler createTerminal(Coupling coupling, 
        Bus panel, NodeSource context, 
        Selectable clockProvider, ProtectionListener alarmManager)
    {
        return new ComponentFactory4(coupling, this.context, panel, context, clockProvider, alarmManager);
    }
    
    public ProtocolHandler createUnary(Coupling coupling, 
        Bus panel, NodeSource context, 
        Selectable clockProvider, ProtectionListener alarmManager)
    {
        return new NodeFactory2(coupling, this.context, panel, context, clockProvider, alarmManager);
    }
    
    public ProtocolHandler createJoin(Coupling coupling, 
        Bus panel, NodeSource context, 
        Selectable clockProvider, ProtectionListener alarmManager)
    {
        return new SensorFactory(coupling, this.context, panel, context, clockProvider, alarmManager);
    }
    
    public ProtocolHandler createSequence(Coupling coupling, 
        Bus panel, NodeSource context, 
        Selectable clockProvider, ProtectionListener alarmManager)
    {
        return new ComponentFactory(coupling, this.context, panel, context, clockProvider, alarmManager);
    }
    
    public ProtocolHandler createLoop(Coupling coupling, 
        Bus panel, NodeSource context, 
        Selectable clockProvider, ProtectionListener alarmManager)
    {
        return new ComponentFactory6(coupling, this.context, panel, context, clockProvider, alarmManager);
    }
    
    public ProtocolHandler createGroup(Coupling coupling, 
        Bus panel, NodeSource context, 
        Selectable clockProvider, ProtectionListener alarmManager)
    {
        return new PanelFactory(coupling, this.context, panel, context, clockProvider, alarmManager);
    }
    
    public ProtocolHandler createCall(Coupling coupling, 
        Bus panel, NodeSource context, 
        Selectable clockProvider, ProtectionListener alarmManager)
    {
        return new G826ComponentFactory(coupling, this.context, panel, context, clockProvider, alarmManager);
    }
    
    public ProtocolHandler createReturn(Coupling coupling, 
        Bus panel, NodeSource context, 
        Selectable clockProvider, ProtectionListener alarmManager)
    {
        return new SensorViewFactory(coupling, this.context, panel, context, clockProvider, alarmManager);
    }
    
    public ProtocolHandler createNested(Coupling coupling, 
        Bus panel, NodeSource context, 
        Selectable clockProvider, ProtectionListener alarmManager)
    {
        return new ComponentFactory7(coupling, this.context, panel, context, clockProvider, alarmManager);
    }
}
