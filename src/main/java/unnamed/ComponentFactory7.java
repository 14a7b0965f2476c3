package unnamed;

/**
 * The request handler of a link protected at both ends: the models of a protected pair that
 * WidgetFactory builds over the link's two sides (PRIMARY and SECONDARY), then the models every
 * node is asked for.
 */
public final class ComponentFactory7 extends WidgetFactory
{
    public ComponentFactory7(Coupling coupling, ProcessContext context, Bus bus, NodeSource nodeSource,
            Selectable selectable, ProtectionListener listener)
    {
        super(coupling, context, bus, nodeSource, selectable, listener);
    }

    public ChangeListener4 dispatch(Keys key, Described data)
    {
        return createWidget(key, data);
    }
}
