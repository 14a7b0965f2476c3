package unnamed;

/**
 * The request handler of the terminal's own scope: it builds the parts of the terminal model
 * (ComponentModel) and what screens ask the terminal for. The parts that read the terminal
 * start reading as soon as they are built.
 * <ul>
 * <li>MODEL is put into the scope by the model itself; STATUS_REQUEST and COMPONENT_MODEL give
 * the model, so ProtocolHandler.getStatus() reaches its registry;</li>
 * <li>CHILDREN: the terminal's nodes (NodeList), made of PRIMARY_GROUP, the card and unit nodes
 * built from the inventory the terminal reports (NodeGroup), and SECONDARY_GROUP, the protection
 * pairs over them;</li>
 * <li>RESOLVER: the terminal's IP interfaces (ComponentResolver);</li>
 * <li>DISPATCHER: the dispatcher the model's changes are sent through (DispatchSource);</li>
 * <li>STATE: the terminal's capabilities, as the process factory builds them (createRenderer);</li>
 * <li>EVENTS: the terminal's configuration events (ConfigurationEvents);</li>
 * <li>CONTENT_MODEL and DIRECTION_MODEL: the address the terminal is reached at, and the one it
 * will be reached at once the changes are sent (ModelHolder).</li>
 * <li>PLUGIN_MODEL: the modules the module views offer (PluginModel over CHILDREN);
 * CONFIGURATION_MODEL: the slot table the card nodes are built from (PortStatusModel).</li>
 * </ul>
 */
public class ChannelSupplierHost extends AbstractResponder
{
    /** The labels of the cards and positions. */
    public final LabelProvider labels;
    /** What the terminal reports it is made of, once PRIMARY_GROUP is built. */
    private InventorySource inventory;

    public ChannelSupplierHost(Coupling coupling, ProcessContext context, LabelProvider labels, Bus bus,
            NodeSource nodeSource, ProtectionListener listener)
    {
        super(coupling, context, bus, nodeSource, null, listener);
        Checks.requireNonNull(labels);
        this.labels = labels;
    }

    public ChangeListener4 dispatch(Keys key, Described data)
    {
        if (key == Keys.STATUS_REQUEST || key == Keys.COMPONENT_MODEL)
            return getModel();
        if (key == Keys.CHILDREN)
            return started(new NodeList(data));
        if (key == Keys.PRIMARY_GROUP)
            return started(createCards(data));
        if (key == Keys.SECONDARY_GROUP)
            return started(createPairs(data));
        if (key == Keys.RESOLVER)
            return started(new ComponentResolver(data, getStatus()));
        if (key == Keys.DISPATCHER)
            return new DispatchSource(data);
        if (key == Keys.STATE)
            return started(getModel().settings.createRenderer(context, config));
        if (key == Keys.EVENTS)
            return started(new ConfigurationEvents(data, getStatus()));
        if (key == Keys.CONTENT_MODEL || key == Keys.DIRECTION_MODEL)
            return new ModelHolder(data);
        if (key == Keys.PLUGIN_MODEL)
            return new PluginModel(data, (NodeList) sendDefault(Keys.CHILDREN));
        if (key == Keys.CONFIGURATION_MODEL)
        {
            sendDefault(Keys.PRIMARY_GROUP);
            return inventory.getModel();
        }
        return createResponse(key, data);
    }

    /** The terminal model this handler builds for. */
    public final ComponentModel getModel()
    {
        return (ComponentModel) sendDefault(Keys.MODEL);
    }

    /** The card and unit nodes, built from the inventory the terminal reports. */
    private ChildSource createCards(Described data)
    {
        inventory = new InventorySource(data, getStatus(), labels);
        ComponentTreeBuilder builder = new ComponentTreeBuilder(labels, inventory.getAccessor(), inventory, context,
                getModel().settings, engine);
        return new NodeGroup(data, builder, inventory.getModel(), new Context3[0]);
    }

    /** The protection pairs over the card nodes. */
    private ChildSource createPairs(Described data)
    {
        ChildSource cards = (ChildSource) sendDefault(Keys.PRIMARY_GROUP);
        return new PairGroup(data, getStatus(), cards, context, getModel().settings, engine);
    }

    /** Attaches a part that reads the terminal, so it reads from now on. */
    private static ChangeListener4 started(ChangeListener4 part)
    {
        if (part instanceof BaseComponent)
            ((BaseComponent) part).attach();
        return part;
    }
}
