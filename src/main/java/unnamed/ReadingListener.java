package unnamed;

/**
 * Fills the requests of a ReadingPanel's controller and takes the values of the replies: a walk
 * of the tributaries' errored seconds (SDH_TRIBUTARY_ERRORS, a reply a tributary), or the card's
 * STM line readings (SDH_LINE_READING instances 1 to the panel's count, one reply).
 */
public final class ReadingListener implements MessageHandler
{
    private final String name;
    private final NodeSource node;
    private final ReadingPanel panel;

    public ReadingListener(String name, Bus bus, NodeSource node, ReadingPanel panel)
    {
        Checks.requireNonNull(name, bus, node, panel);
        this.name = name;
        this.node = node;
        this.panel = panel;
    }

    public void handle(MessageSink request)
    {
        ContextSpec at = ContextSpec.parse(node.getNodeProvider().getCode(), true);
        if (panel.isWalk())
            request.add(new CircuitDetails(at, Attributes.SDH_TRIBUTARY_ERRORS, 0));
        else
            for (int i = 1; i <= panel.getCount(); i++)
                request.add(new CircuitDetails(at, Attributes.SDH_LINE_READING, i));
    }

    public void handleValues(Object[] values)
    {
        if (values == null)
        {
            panel.clear();
            return;
        }
        for (int i = 0; i < values.length; i++)
        {
            if (!(values[i] instanceof CircuitDetails))
                continue;
            CircuitDetails item = (CircuitDetails) values[i];
            panel.setValue(panel.isWalk() ? item.address.getNumber() - 1 : i, item.value);
        }
    }

    public String toString()
    {
        return name;
    }
}
