package unnamed;

/**
 * One item a WeakListenerSet hands out: while the set has it added, it follows the component
 * built under the item's model key in the node of the item's context (in the terminal's own
 * scope when no node has that context); removed, it lets go of it. Entries with equal keys
 * stand for the same item.
 */
public final class ListenerEntry
{
    private final ComponentModel model;
    private final NodeList children;
    private final Object key;
    private final ModelIdentifier identifier;
    private final ProtectionContext context;
    private final boolean hideIfEmpty;
    private final ChangeNotifier listeners = new ChangeNotifier();
    private final ValueChangeListener2 onChange = new ValueChangeListener2()
    {
        public void onValueChanged(ChangeEvent3 evt)
        {
            listeners.notifyListeners();
        }
    };
    private final ModelListener onNodes = new ModelListener()
    {
        public void onEvent(ValueEvent3 event)
        {
            if (event.source == ModelChange.MODEL_CHANGE)
                onAdded();
        }
    };
    private ChangeListener4 component;
    private boolean listening;

    public ListenerEntry(ComponentModel model, NodeList children, Object key, ModelIdentifier identifier,
            ProtectionContext context, boolean hideIfEmpty)
    {
        Checks.requireNonNull(new Object[] { model, children, key, identifier, context });
        this.model = model;
        this.children = children;
        this.key = key;
        this.identifier = identifier;
        this.context = context;
        this.hideIfEmpty = hideIfEmpty;
    }

    /** Finds the component (again, when the nodes changed) and follows its changes. */
    public final synchronized void onAdded()
    {
        if (!listening)
        {
            children.add(onNodes);
            listening = true;
        }
        ChangeListener4 found = find();
        if (found != component)
        {
            if (component != null)
                component.onItemRemoved(onChange);
            component = found;
            if (component != null)
                component.onItemAdded(onChange);
            listeners.notifyListeners();
        }
    }

    /** Lets go of the component and of the nodes. */
    public final synchronized void onRemoved()
    {
        if (listening)
        {
            children.remove(onNodes);
            listening = false;
        }
        if (component != null)
            component.onItemRemoved(onChange);
        component = null;
    }

    /** The component followed, or null while there is none. */
    public final synchronized ChangeListener4 getComponent()
    {
        return component;
    }

    /** Whether the item is hidden while there is no component. */
    public final boolean isHiddenWhenEmpty()
    {
        return hideIfEmpty;
    }

    /** Told whenever the component or its value changes. */
    public final ChangeNotifier getListeners()
    {
        return listeners;
    }

    private ChangeListener4 find()
    {
        Selectable[] nodes = children.toArray();
        for (int i = 0; i < nodes.length; i++)
            if (ProtectionContext.equalContexts(nodes[i].getNodeProvider(), context))
                return nodes[i].create(identifier.model, identifier.variant, true);
        return model.rootContext.create(identifier.model, identifier.variant, true);
    }

    public final boolean equals(Object other)
    {
        return other instanceof ListenerEntry && key.equals(((ListenerEntry) other).key);
    }

    public final int hashCode()
    {
        return key.hashCode();
    }
}
