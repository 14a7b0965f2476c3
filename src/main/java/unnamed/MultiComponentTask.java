package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * A node of the component tree made of one or more physical components (a card, or a radio card
 * with its outdoor unit). The first component gives the node its position and card type. The node
 * has a scope of its own (a DelegatingEndpoint at the node's position, inside the scope it was
 * built in) whose request handler builds the models the node and its screens ask for; the handler
 * is chosen by the node's card type when the scope is first used.
 */
public abstract class MultiComponentTask implements Selectable, Displayable2, ManagedObject, DataBinder
{
    /** The physical components, the first one giving the position and card type. */
    public final PhysicalComponent[] components;

    /** The node's state as shown: ok, ghosted or failed. */
    protected ProbeStatus status = ProbeStatus.OK;

    private final Bus bus;
    private final ProcessFactory processFactory;
    private final Coupling parent;
    private final List listeners = new ArrayList();
    private String label;
    private DelegatingEndpoint endpoint;
    private Selectable owner;
    private boolean hidden;
    private boolean active;
    private ProtectionListener details;

    protected MultiComponentTask(String label, Bus bus, PhysicalComponent[] components,
            ProcessFactory processFactory, Coupling parent)
    {
        Checks.requireNonNull(label, bus, components, processFactory);
        Checks.requireNonNullElements(components, false);
        if (components.length == 0)
            throw new IllegalArgumentException("A node needs at least one component");
        this.label = label;
        this.bus = bus;
        this.components = components.clone();
        this.processFactory = processFactory;
        this.parent = parent;
    }

    /**
     * A node made of other nodes rather than of physical components of its own (a link, a
     * tributary, a protected pair); it overrides {@link #getComponents()}.
     */
    protected MultiComponentTask(String label, Bus bus, ProcessFactory processFactory, Coupling parent)
    {
        Checks.requireNonNull(label, bus, processFactory);
        this.label = label;
        this.bus = bus;
        this.components = new PhysicalComponent[0];
        this.processFactory = processFactory;
        this.parent = parent;
    }

    /** The physical components the node is made of, the first one giving its position. */
    protected PhysicalComponent[] getComponents()
    {
        return components;
    }

    /** The context of the node's scope: its position by default. */
    protected Context3 getScopeContext()
    {
        return getPosition();
    }

    /** The node's scope, made on first use. */
    protected final DelegatingEndpoint getEndpoint()
    {
        if (endpoint == null)
            endpoint = new DelegatingEndpoint(this, bus, processFactory, getScopeContext(), parent);
        return endpoint;
    }

    // ---- Badge ---------------------------------------------------------------------------

    public String getLabel()
    {
        return label;
    }

    public final void setLabel(String label)
    {
        Checks.requireNonNull(label);
        if (!label.equals(this.label)) {
            this.label = label;
            fireChanged();
        }
    }

    /** The protection pair the node belongs to, or null at the top of the tree. */
    public final Badge getParent()
    {
        return owner;
    }

    public Badge[] getChildren()
    {
        return new Badge[0];
    }

    public final boolean isRoot()
    {
        return owner == null;
    }

    /** The position of the node's first component; null for a node without components. */
    public final ComponentIcon getPosition()
    {
        PhysicalComponent[] components = getComponents();
        return components.length == 0 ? null : components[0].getPosition();
    }

    public final ComponentIcon[] getComponentIcons()
    {
        PhysicalComponent[] components = getComponents();
        ComponentIcon[] icons = new ComponentIcon[components.length];
        for (int i = 0; i < components.length; i++)
            icons[i] = components[i].getPosition();
        return icons;
    }

    /** The physical component at the position, or null when the node has none there. */
    public final PhysicalComponent getPhysicalComponent(ComponentIcon position)
    {
        PhysicalComponent[] components = getComponents();
        for (int i = 0; i < components.length; i++) {
            if (components[i].getPosition().equals(position))
                return components[i];
        }
        return null;
    }

    public CardType getCardType()
    {
        return getComponents()[0].getHost();
    }

    /** Non-protected at the top of the tree; inside a pair, the pair's protection. */
    public ProtectionType getProtectionType()
    {
        return owner == null ? ProtectionType.NON_PROTECTED : owner.getProtectionType();
    }

    /** The node's status as a value. */
    public final ValueFilter getValueFilter()
    {
        return new ConstantValue(status);
    }

    public String getDetail()
    {
        ComponentIcon position = getPosition();
        return position == null ? "" : position.label;
    }

    public final boolean isMissing()
    {
        return status.isGhosted();
    }

    public final boolean isHidden()
    {
        return hidden;
    }

    /** Keeps the node out of view. */
    public final void hide()
    {
        hidden = true;
    }

    /** True when one of the node's cards can be taken out now. */
    public final boolean isRemovable()
    {
        return TrackEjectState.getRemovalState(this) != null;
    }

    /** Reads the node's models again. */
    public final void refresh()
    {
        getEndpoint().refresh();
    }

    // ---- Coupling / NodeSource -----------------------------------------------------------

    public final ChangeListener4 create(Keys key, NetworkRole role, boolean linkedGroup)
    {
        return getEndpoint().create(key, role, linkedGroup);
    }

    public final void attach(NetworkRole role, Coupling coupling)
    {
        getEndpoint().attach(role, coupling);
    }

    public final List listRows(int size)
    {
        return getEndpoint().listRows(size);
    }

    public final Context3 getNodeProvider()
    {
        return getEndpoint().getNodeProvider();
    }

    // ---- ChangeListener4 -----------------------------------------------------------------

    public final boolean isVisible()
    {
        return !hidden;
    }

    public final String getTitle3()
    {
        return getLabel();
    }

    /** Adds a listener told of the node's changes. */
    public final void onItemAdded(ValueChangeListener2 listener)
    {
        Checks.requireNonNull(listener);
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public final void onItemRemoved(ValueChangeListener2 listener)
    {
        listeners.remove(listener);
    }

    /** Tells the listeners that the node changed. */
    public final void fireChanged()
    {
        ChangeEvent3 event = new ChangeEvent3(this, null);
        Object[] snapshot = listeners.toArray();
        for (int i = 0; i < snapshot.length; i++)
            ((ValueChangeListener2) snapshot[i]).onValueChanged(event);
    }

    /** Tells the listeners that the node's state was recomputed. */
    public final void fireStop()
    {
        fireChanged();
    }

    // ---- ServiceState --------------------------------------------------------------------

    public final ProbeStatus getStatus()
    {
        return status;
    }

    /** Sets the node's status; a change is told to the listeners. */
    public final void setStatus(ProbeStatus status)
    {
        Checks.requireNonNull(status);
        if (status != this.status) {
            this.status = status;
            fireChanged();
        }
    }

    public final boolean isEnabled()
    {
        return !status.isGhosted();
    }

    public final boolean isEnabled2()
    {
        return isEnabled() && active;
    }

    public final boolean isActive()
    {
        return active;
    }

    public boolean isReady()
    {
        return true;
    }

    public final boolean isFailed()
    {
        return status == ProbeStatus.FAILED;
    }

    /** Starts the node: it follows its models from now on. */
    public void onStart()
    {
        active = true;
    }

    /** Stops the node. */
    public void onStop()
    {
        active = false;
    }

    // ---- DataBinder: the node as a sub-model the models of its scope are bound to -----------

    /** Valid while the node is there: its card is not ghosted. */
    public final boolean isValid()
    {
        return isEnabled();
    }

    /** Nothing of the node is edited through the models bound to it. */
    public final boolean isEditable()
    {
        return false;
    }

    /** The node holds no edits: nothing to take, drop or write. */
    public final void accept(Object value)
    {
    }

    public final void reset()
    {
    }

    public final void update(Object value, DataChangeListener listener)
    {
    }

    // ---- Selectable ----------------------------------------------------------------------

    /** Makes the node a member of the given pair (null: back at the top of the tree). */
    public final void attach(Selectable other)
    {
        owner = other;
    }

    /** The pair the node belongs to, or null at the top of the tree. */
    public final Selectable getOwner()
    {
        return owner;
    }

    /** The visitor hears of every change of the models built in the node's scope from now on. */
    public final void visit(ValueChangeListener2 visitor)
    {
        getEndpoint().apply(visitor);
    }

    /** Drops the edits of the node's models, reads them again and tells the listeners. */
    public void refresh2()
    {
        getEndpoint().reset();
        refresh();
        fireChanged();
    }

    /** True when the node lies at the given context. */
    public final boolean handle(ProtectionContext context)
    {
        PhysicalComponent[] components = getComponents();
        for (int i = 0; i < components.length; i++) {
            if (ProtectionContext.fromIdentifiable(components[i].getPosition()).equals(context))
                return true;
        }
        return false;
    }

    /** The node's descriptor: its name is the node's label. */
    public final Context getIdentifier()
    {
        return new NamedValue2(getLabel(), getDetails());
    }

    /** The models of the node's scope that hold values the user can change. */
    public final List collectModels(int relationship)
    {
        return listRows(relationship);
    }

    /** The connection listener of the scope the node was built in. */
    public final ProtectionListener getDetails()
    {
        if (parent instanceof ProtectionListener)
            return (ProtectionListener) parent;
        if (details == null)
            details = new DefaultProtectionListener();
        return details;
    }

    // ---- Displayable2 / ManagedObject ----------------------------------------------------

    public final String getName()
    {
        return getLabel();
    }

    public String describe()
    {
        return getLabel();
    }

    public final Context3 getContext()
    {
        return getScopeContext();
    }

    public Set getAssociations()
    {
        return Collections.EMPTY_SET;
    }

    /** The traffic the node carries; none unless a subclass carries traffic. */
    public StatSource getStatSource()
    {
        return StatSource.NONE;
    }

    public Circuit[] getCircuits()
    {
        return new Circuit[0];
    }

    public Circuit getCircuit(ConnectionType type)
    {
        return null;
    }

    public final ComponentIcon getIcon()
    {
        return getPosition();
    }

    public ProtectionType[] getDefinitions()
    {
        return new ProtectionType[0];
    }

    public final StatSource getEntry()
    {
        return getStatSource();
    }

    public final Circuit[] getEntries()
    {
        return getCircuits();
    }

    public final Circuit findEntry(ConnectionType column)
    {
        return getCircuit(column);
    }

    // ---- order and identity --------------------------------------------------------------

    public int compareTo(Object other)
    {
        return ComponentUtils.compare(this, other);
    }

    public String toString()
    {
        return getClass().getName() + "[" + label + " " + getScopeContext() + "]";
    }
}
