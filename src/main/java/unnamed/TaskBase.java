package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A card node that carries traffic. It looks up the models it is built on in its own scope and
 * registers them: the node is ready once every registered model is valid.
 */
public abstract class TaskBase extends ChannelNode
{
    private final List binders = new ArrayList();

    protected TaskBase(String label, Bus bus, PhysicalComponent[] components, ProcessFactory processFactory,
            Coupling parent)
    {
        super(label, bus, components, processFactory, parent);
    }

    /**
     * The component under the key in the scope the role designates, built when it does not exist
     * yet and build is set; null when there is none.
     */
    public final Object lookup(Keys key, NetworkRole role, boolean build)
    {
        return create(key, role, build);
    }

    /** Registers a model the node depends on; owned models are edited through the node. */
    public final void register(DataBinder binder, boolean owned)
    {
        Checks.requireNonNull(binder);
        if (!binders.contains(binder))
            binders.add(binder);
    }

    /** Registers the node's circuit table. */
    public final void attachTable(RouteTableModel table, boolean owned)
    {
        register(table, owned);
    }

    /** True once every registered model is valid. */
    public boolean isReady()
    {
        for (int i = 0; i < binders.size(); i++) {
            if (!((DataBinder) binders.get(i)).isValid())
                return false;
        }
        return true;
    }

    /** The node's text for a circuit end of the given connection type. */
    public String describe(ConnectionType type)
    {
        return getLabel();
    }

    /** Visits the node's card type, label and position. */
    public void accept(ConfigVisitor visitor)
    {
        visitor.visitType(getCardType());
        visitor.visitName(getLabel());
        visitor.visitConfig(getPosition());
    }

    /** The link status of the node's scope (a radio card's link). */
    public final LinkCapacity getLinkInfo()
    {
        return (LinkCapacity) lookup(Keys.LINK_STATUS, NetworkRole.LOCAL_ONLY, true);
    }

    /** The state of one of the node's physical components as a value: active while it runs. */
    public final ValueFilter nodeFor(PhysicalComponent component)
    {
        Checks.requireNonNull(component);
        return new ComponentValue(component);
    }

    /** A physical component as a value that is active while the component is. */
    private static final class ComponentValue implements ValueFilter
    {
        private final PhysicalComponent component;
        private final List callbacks = new ArrayList();

        ComponentValue(PhysicalComponent component)
        {
            this.component = component;
        }

        /** The component's name, as the node's row shows it. */
        public final Object getValue()
        {
            return component.getId();
        }

        public final boolean accepts(Object value)
        {
            return false;
        }

        public final boolean isEnabled()
        {
            return true;
        }

        public final boolean isVisible()
        {
            return true;
        }

        public final void itemAdded(Callback callback)
        {
            callbacks.add(callback);
        }

        public final void itemRemoved(Callback callback)
        {
            callbacks.add(callback);
        }

        public final void itemChanged(Callback callback)
        {
            callbacks.remove(callback);
        }

        public final boolean isActive()
        {
            return component.isActive();
        }

        public final String toString()
        {
            return component.getId();
        }
    }
}
