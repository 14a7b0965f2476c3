package unnamed;

/**
 * The request handler of a node protection card: the card's alarm view, then the common builders
 * of every card. The card's clock source is the terminal's (CLOCK_SOURCE at the terminal).
 */
public final class ComponentFactory6 extends ComponentFactory3
{
    public ComponentFactory6(Coupling coupling, ProcessContext context, Bus bus, NodeSource nodeSource,
            Selectable selectable, ProtectionListener listener)
    {
        super(coupling, context, bus, nodeSource, selectable, listener);
    }

    public ChangeListener4 dispatch(Keys key, Context data)
    {
        if (key == Keys.COMPOSITE_VIEW)
        {
            CompositeView view = new CompositeView(data, null);
            view.addListener(new DynamicAlarmSetup(data.describe(), context, config, CardType.NODE_PROTECTION_CARD,
                view));
            return view;
        }
        return create(key, data);
    }
}
