package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The terminal's nodes: the nodes of every group added, in the order the groups were added. Its
 * ModelListeners hear (with the list as the event's source) of a change of the nodes themselves
 * (MODEL_CHANGE, when a group's nodes change) and of a change of a node or of a model of a
 * node's scope (ITEM_CHANGE, the changed item as payload).
 */
public final class NodeList extends BaseComponent implements NodeRootSource
{
    private final List groups = new ArrayList();
    private final UIEventDispatcher dispatcher = new UIEventDispatcher();
    /** The nodes listened to, so that each is listened to once. */
    private final List watched = new ArrayList();

    private final ValueChangeListener2 groupListener = new ValueChangeListener2()
    {
        public void onValueChanged(ChangeEvent3 evt)
        {
            watchNodes();
            post(ModelChange.MODEL_CHANGE, evt.getSource());
        }
    };

    private final ValueChangeListener2 itemListener = new ValueChangeListener2()
    {
        public void onValueChanged(ChangeEvent3 evt)
        {
            post(ModelChange.ITEM_CHANGE, evt.getSource());
        }
    };

    public NodeList(Described described)
    {
        super(described);
    }

    /** Adds a group; its nodes follow those of the groups added before. */
    public final void add(ChildSource group)
    {
        Checks.requireNonNull(group);
        synchronized (groups)
        {
            if (groups.contains(group))
                return;
            groups.add(group);
        }
        group.onItemAdded(groupListener);
        watchNodes();
        post(ModelChange.MODEL_CHANGE, group);
    }

    public final void add(ModelListener listener)
    {
        dispatcher.addListener(listener);
    }

    public final void remove(ModelListener listener)
    {
        dispatcher.removeListener(listener);
    }

    /**
     * The top nodes of every group, in group order: a node that is a half of a pair (it has an
     * owner) is reached through its pair.
     */
    public final Selectable[] toArray()
    {
        Object[] all;
        synchronized (groups)
        {
            all = groups.toArray();
        }
        List nodes = new ArrayList();
        for (int i = 0; i < all.length; i++)
        {
            Selectable[] group = ((ChildSource) all[i]).getNodes();
            for (int j = 0; j < group.length; j++)
                if (group[j].getOwner() == null)
                    nodes.add(group[j]);
        }
        return (Selectable[]) nodes.toArray(new Selectable[nodes.size()]);
    }

    public final Selectable[] getNodes()
    {
        return toArray();
    }

    /**
     * The node whose descriptor has the name.
     *
     * @throws IllegalArgumentException when no node has it
     */
    public final Selectable findById(String name)
    {
        Selectable[] nodes = toArray();
        for (int i = 0; i < nodes.length; i++)
            if (nodes[i].getIdentifier().getName().equals(name))
                return nodes[i];
        throw new IllegalArgumentException("No node " + name);
    }

    /** Reads every node again. */
    public final void refresh()
    {
        super.refresh();
        Selectable[] nodes = toArray();
        for (int i = 0; i < nodes.length; i++)
            nodes[i].refresh();
    }

    /** While attached the nodes follow their models: they are started, and stopped when gone. */
    public void onAttach()
    {
        watchNodes();
    }

    public void onDetach()
    {
        Object[] nodes;
        synchronized (watched)
        {
            nodes = watched.toArray();
            watched.clear();
        }
        for (int i = 0; i < nodes.length; i++)
        {
            ((Selectable) nodes[i]).onItemRemoved(itemListener);
            setStarted((Selectable) nodes[i], false);
        }
    }

    /** Listens to the nodes new in the list, starts them, and stops the nodes no longer in it. */
    private void watchNodes()
    {
        Selectable[] nodes = toArray();
        List current = Arrays.asList(nodes);
        Object[] known;
        synchronized (watched)
        {
            known = watched.toArray();
        }
        for (int i = 0; i < known.length; i++)
        {
            if (current.contains(known[i]))
                continue;
            synchronized (watched)
            {
                watched.remove(known[i]);
            }
            Selectable gone = (Selectable) known[i];
            gone.onItemRemoved(itemListener);
            setStarted(gone, false);
        }
        for (int i = 0; i < nodes.length; i++)
        {
            synchronized (watched)
            {
                if (watched.contains(nodes[i]))
                    continue;
                watched.add(nodes[i]);
            }
            nodes[i].onItemAdded(itemListener);
            nodes[i].visit(itemListener);
            setStarted(nodes[i], active);
        }
    }

    private static void setStarted(Selectable node, boolean started)
    {
        if (!(node instanceof MultiComponentTask))
            return;
        if (started)
            ((MultiComponentTask) node).onStart();
        else
            ((MultiComponentTask) node).onStop();
    }

    private void post(ModelChange change, Object payload)
    {
        dispatcher.post(new ValueEvent3(this, change, payload));
        fireStop();
    }
}
