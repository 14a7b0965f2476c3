package unnamed;

/**
 * The models a view works with, taken from the terminal model: the view takes each for a node
 * (get) and has one read again (reload). The models it schedules and registers are not kept.
 */
public final class JobRegistry
{
    /** When a view is loaded. */
    public static final String LOAD = "load";
    /** When a view updates. */
    public static final String UPDATE = "update";

    private final ComponentModel model;

    public JobRegistry(ComponentModel model)
    {
        this.model = model;
    }

    /** Does nothing: the models of a phase (LOAD or UPDATE) are taken when asked for (get). */
    public final void schedule(ModelIdentifier[] identifiers, String phase)
    {
    }

    /** Does nothing: the models the view refers to are taken when asked for (get). */
    public final void register(ModelIdentifier[] identifiers)
    {
    }

    /**
     * The model of the identifier for a node (null: the terminal), or null when the terminal
     * model has none (or the node is gone).
     */
    public final ChangeListener4 get(ModelIdentifier identifier, Selectable node)
    {
        if (model == null)
            return null;
        try
        {
            ViewRegistry views = model.resolveAll(new ModelIdentifier[] { identifier }, node);
            return node == null ? views.findView(identifier) : views.findViewFor(identifier, model.resolveComponent(node));
        }
        catch (IllegalStateException gone)
        {
            return null;
        }
    }

    /**
     * Reads the model of the identifier again; when the terminal has no such model, the whole
     * terminal model is read again.
     */
    public final void reload(ModelIdentifier identifier)
    {
        if (model == null)
            return;
        ChangeListener4 found = get(identifier, null);
        if (found instanceof ModelController)
            ((ModelController) found).refresh();
        else
            model.refreshAll();
    }
}
