package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the items the terminal model derives from its components (ComponentModel.create): each
 * item shows a value read out of one component, the component built under the item's key in
 * the node of the item's context (in the terminal's own scope when no node has that context).
 * Started items follow their components; stopped ones let go of them.
 */
public final class LifecycleManager
{
    private final List items = new ArrayList();
    private boolean started;

    /** Starts every item, and every item created from now on. */
    public final void start()
    {
        Object[] all;
        synchronized (this)
        {
            started = true;
            all = items.toArray();
        }
        for (int i = 0; i < all.length; i++)
            ((Item) all[i]).follow();
    }

    /** Stops every item. */
    public final void stop()
    {
        Object[] all;
        synchronized (this)
        {
            started = false;
            all = items.toArray();
        }
        for (int i = 0; i < all.length; i++)
            ((Item) all[i]).release();
    }

    /**
     * An item for the component of the identifier in the node of the context, its value read out
     * of the component by the scope.
     *
     * @param hideIfEmpty whether the item is hidden while there is no such component
     */
    public final ValueFilter create(ComponentModel model, NodeList children, ModelIdentifier identifier,
            ProtectionContext context, boolean hideIfEmpty, Scope scope)
    {
        Checks.requireNonNull(new Object[] { model, children, identifier, context, scope });
        Item item = new Item(model, children, identifier, context, hideIfEmpty, scope);
        boolean follow;
        synchronized (this)
        {
            items.add(item);
            follow = started;
        }
        if (follow)
            item.follow();
        return item;
    }

    /** One derived item. */
    private static final class Item implements ValueFilter
    {
        private final ComponentModel model;
        private final NodeList children;
        private final ModelIdentifier identifier;
        private final ProtectionContext context;
        private final boolean hideIfEmpty;
        private final Scope scope;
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
                    follow();
            }
        };
        private ChangeListener4 component;
        private boolean listening;

        Item(ComponentModel model, NodeList children, ModelIdentifier identifier, ProtectionContext context,
                boolean hideIfEmpty, Scope scope)
        {
            this.model = model;
            this.children = children;
            this.identifier = identifier;
            this.context = context;
            this.hideIfEmpty = hideIfEmpty;
            this.scope = scope;
        }

        /** Finds the component (again) and follows its changes. */
        synchronized void follow()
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

        synchronized void release()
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

        private ChangeListener4 find()
        {
            Selectable[] nodes = children.toArray();
            for (int i = 0; i < nodes.length; i++)
                if (ProtectionContext.equalContexts(nodes[i].getNodeProvider(), context))
                    return nodes[i].create(identifier.model, identifier.variant, true);
            return model.rootContext.create(identifier.model, identifier.variant, true);
        }

        public synchronized Object getValue()
        {
            return component == null ? null : scope.read(component);
        }

        /** The item only shows a value: nothing is taken. */
        public boolean accepts(Object value)
        {
            return false;
        }

        public synchronized boolean isEnabled()
        {
            return component != null;
        }

        public synchronized boolean isVisible()
        {
            return component != null || !hideIfEmpty;
        }

        public void itemAdded(Callback callback)
        {
            listeners.itemAdded(callback);
        }

        public void itemRemoved(Callback callback)
        {
            listeners.itemRemoved(callback);
        }

        public void itemChanged(Callback callback)
        {
            listeners.itemChanged(callback);
        }

        public boolean isActive()
        {
            return listeners.isActive();
        }
    }
}
