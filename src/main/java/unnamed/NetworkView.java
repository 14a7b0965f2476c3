package unnamed;

/**
 * The performance monitors of a card (NETWORK_VIEW): the lists its provider offers, with the
 * card's context in the terminal model.
 */
public final class NetworkView extends ModelController
{
    private final TableRegistry registry;
    private final ComponentModel model;
    private final NodeSource card;
    private final Layered monitors;

    public NetworkView(Described described, TableRegistry registry, ComponentModel model, NodeSource card, Layered monitors)
    {
        super(described);
        Checks.requireNonNull(registry, model, card, monitors);
        this.registry = registry;
        this.model = model;
        this.card = card;
        this.monitors = monitors;
        if (monitors instanceof ChangeListener4)
            addListener((ChangeListener4) monitors);
    }

    /** The card's performance monitor lists. */
    public final PerformanceMonitorList[] getMonitors()
    {
        return monitors.getMonitors();
    }

    /** The card's context. */
    public final Context3 getContext()
    {
        return card.getNodeProvider();
    }

    public final ComponentModel getModel()
    {
        return model;
    }

    public final TableRegistry getRegistry()
    {
        return registry;
    }
}
