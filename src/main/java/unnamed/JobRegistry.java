package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The models a view works with, taken from the terminal model: the view schedules the models it
 * reads when it is loaded (LOAD) and when it updates (UPDATE), and registers those it only
 * refers to; it then takes each for a node (get) and has one read again (reload).
 */
public final class JobRegistry
{
    /** When a view is loaded. */
    public static final String LOAD = "load";
    /** When a view updates. */
    public static final String UPDATE = "update";

    private final ComponentModel model;
    private final Map scheduled = new HashMap();
    private final List registered = new ArrayList();

    public JobRegistry(ComponentModel model)
    {
        this.model = model;
    }

    /** Schedules models for a phase (LOAD or UPDATE). */
    public final void schedule(ModelIdentifier[] identifiers, String phase)
    {
        Checks.requireNonNull(identifiers, phase);
        List of = (List) scheduled.get(phase);
        if (of == null)
            scheduled.put(phase, of = new ArrayList());
        add(of, identifiers);
    }

    /** Registers models the view refers to. */
    public final void register(ModelIdentifier[] identifiers)
    {
        Checks.requireNonNull((Object) identifiers);
        add(registered, identifiers);
    }

    private static void add(List to, ModelIdentifier[] identifiers)
    {
        for (int i = 0; i < identifiers.length; i++)
            if (!to.contains(identifiers[i]))
                to.add(identifiers[i]);
    }

    /** The models scheduled for a phase. */
    public final ModelIdentifier[] getScheduled(String phase)
    {
        List of = (List) scheduled.get(phase);
        return of == null ? new ModelIdentifier[0] : (ModelIdentifier[]) of.toArray(new ModelIdentifier[of.size()]);
    }

    /** The models registered. */
    public final ModelIdentifier[] getRegistered()
    {
        return (ModelIdentifier[]) registered.toArray(new ModelIdentifier[registered.size()]);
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
