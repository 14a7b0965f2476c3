package unnamed;

/**
 * A card node of the component tree that carries no traffic of its own: the node controller, the
 * node protection card and the fan cards. Card nodes that carry traffic extend it.
 */
public class ChannelNode extends MultiComponentTask
{
    public ChannelNode(String label, Bus bus, PhysicalComponent component, ProcessFactory processFactory,
            Coupling parent)
    {
        this(label, bus, new PhysicalComponent[] { component }, processFactory, parent);
    }

    public ChannelNode(String label, Bus bus, PhysicalComponent[] components, ProcessFactory processFactory,
            Coupling parent)
    {
        super(label, bus, components, processFactory, parent);
    }
}
