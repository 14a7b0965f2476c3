package unnamed;

/**
 * Base of the table models that show models of a set of data items (nodes of the terminal): while
 * attached, it takes the models it names (registerKeys, through a JobController over the items) of
 * the terminal model into its registry and, once each of those models holds its values (the jobs
 * report success), builds its rows (refresh); it does so again when the items change. A change of a source it listens to regroups the rows (updateGroups). Subclasses
 * let go of what they took in unregister.
 */
public abstract class DataItemTableModel extends BaseComponent
{
    private final DataItemSet items;
    private final ComponentModel model;
    private final boolean rootOnly;
    private ViewRegistry registry = new ViewRegistry();
    private JobController jobs;
    private boolean loaded;

    private final ModelListener itemsChanged = new ModelListener()
    {
        public void onEvent(ValueEvent3 event)
        {
            if (event.source == ModelChange.MODEL_CHANGE && active)
                reload();
        }
    };

    protected DataItemTableModel(Described described, DataItemSet items, ComponentModel model, boolean rootOnly)
    {
        super(described);
        Checks.requireNonNull(items);
        this.items = items;
        this.model = model;
        this.rootOnly = rootOnly;
    }

    public final void removeChangeListener(ItemChangeListener source)
    {
        removeListener(source);
    }

    /** The models taken for the items. */
    public final ViewRegistry getRegistry()
    {
        return registry;
    }

    /** The items now. */
    public final Selectable[] getDataItems()
    {
        return items.getNodes();
    }

    /** Tells the listeners that the rows changed. */
    public final void refreshView()
    {
        fireDataChanged();
    }

    /** Names the models to take for the items: registry.run(identifiers). */
    public abstract void registerKeys(JobController registry);

    /** Lets go of what refresh took (listeners on the models). */
    public abstract void unregister();

    /** A source changed: the rows are regrouped. */
    public abstract void updateGroups(ChangeEvent3 event);

    /** Attaches the model; its rows are built once its models hold their values, not at once. */
    public void attach()
    {
        if (active)
            return;
        active = true;
        onAttach();
        restartAlarm();
    }

    public void onAttach()
    {
        if (items.getSource() instanceof NodeList)
            ((NodeList) items.getSource()).add(itemsChanged);
        reload();
    }

    public void onDetach()
    {
        if (items.getSource() instanceof NodeList)
            ((NodeList) items.getSource()).remove(itemsChanged);
        release();
    }

    public void onSourceChanged(ChangeEvent3 evt)
    {
        updateGroups(evt);
    }

    /** Takes the models for the items now, and builds the rows once every model holds its values. */
    private void reload()
    {
        release();
        if (model == null)
        {
            build();
            return;
        }
        final JobController taken = new JobController(rootOnly, new NodeRootSource()
        {
            public Selectable[] getNodes()
            {
                return resolvable();
            }
        }, model, false);
        taken.reset();
        registerKeys(taken);
        registry = taken.result;
        jobs = taken;
        taken.start(new UpdateListener()
        {
            public void onUpdate(NotificationEvent e)
            {
                if (jobs == taken && !loaded && e.name.startsWith("Success"))
                    build();
            }
        });
    }

    private void build()
    {
        loaded = true;
        refresh();
        refreshView();
    }

    /** The items the terminal model knows as they are (a node it cannot tell apart is left out). */
    private Selectable[] resolvable()
    {
        Selectable[] all = items.getNodes();
        java.util.List known = new java.util.ArrayList();
        for (int i = 0; i < all.length; i++)
        {
            try
            {
                if (model.resolveComponent(all[i]) == all[i])
                    known.add(all[i]);
            }
            catch (IllegalStateException unknown)
            {
                // Left out: its models cannot be taken.
            }
        }
        return (Selectable[]) known.toArray(new Selectable[known.size()]);
    }

    private void release()
    {
        if (jobs != null)
        {
            jobs.stop();
            model.unbind(jobs);
            jobs = null;
        }
        if (loaded)
            unregister();
        loaded = false;
        registry = new ViewRegistry();
    }
}
