package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A node made of other nodes: a link, a tributary or an auxiliary node over the card node that
 * carries it (the primary), and, when protected, over a second card node at its partner unit (the
 * secondary, registered with the protection context). Its scope lies at the protection context
 * when it is placed at one, else at the position of its primary. The ports it offers for circuits are
 * given by the subclasses.
 */
public abstract class TributaryBase extends MultiComponentTask implements Partner, Service, NestingComponent
{
    protected Selectable primary;
    protected Selectable secondary;

    /** The text shown in brackets after the node's name: the context it lies at. */
    protected String suffix = "";

    private ProtectionContext context;

    protected TributaryBase(String name, Bus bus, ProcessFactory processFactory, Coupling parent)
    {
        super(name, bus, processFactory, parent);
    }

    /** Makes the node the primary half of this one; its models are this node's PRIMARY role. */
    public void register(Displayable2 node)
    {
        Checks.requireNonNull(node);
        primary = (Selectable) node;
        primary.attach((Selectable) this);
        attach(NetworkRole.PRIMARY, primary);
        if (context == null)
            suffix = ProtectionContext.fromIdentifiable(primary.getPosition()).getDisplayName();
        fireChanged();
    }

    /**
     * Makes the node the secondary half of this one, protected under the given context; its
     * models are this node's SECONDARY role.
     */
    public void registerWith(Context3 protection, Displayable2 node)
    {
        Checks.requireNonNull(protection, node);
        placeAt(protection);
        secondary = (Selectable) node;
        secondary.attach((Selectable) this);
        attach(NetworkRole.SECONDARY, secondary);
        fireChanged();
    }

    /** Places the node at the protection context, its secondary half fitted or not. */
    public final void placeAt(Context3 protection)
    {
        context = ProtectionContext.fromIdentifiable(protection);
        suffix = context.getDisplayName();
    }

    /** Starts the node and its halves. */
    public void onStart()
    {
        super.onStart();
        if (primary instanceof MultiComponentTask)
            ((MultiComponentTask) primary).onStart();
        if (secondary instanceof MultiComponentTask)
            ((MultiComponentTask) secondary).onStart();
    }

    /** Drops the edits of the node and its halves and reads them again. */
    public void refresh2()
    {
        super.refresh2();
        if (primary != null)
            primary.refresh2();
        if (secondary != null)
            secondary.refresh2();
    }

    /** Stops the node and its halves. */
    public void onStop()
    {
        if (primary instanceof MultiComponentTask)
            ((MultiComponentTask) primary).onStop();
        if (secondary instanceof MultiComponentTask)
            ((MultiComponentTask) secondary).onStop();
        super.onStop();
    }

    /** True when the node has a secondary half. */
    public final boolean isProtected()
    {
        return secondary != null;
    }

    public final Selectable getPrimary()
    {
        return primary;
    }

    public final Selectable getSecondary()
    {
        return secondary;
    }

    /** The half of the pair of that name and card type, or null (the terminal model finds the halves so). */
    public final Selectable findNested(String name, CardType type)
    {
        Selectable[] halves = { getPrimary(), getSecondary() };
        for (int i = 0; i < halves.length; i++)
            if (halves[i] != null && halves[i].getCardType() == type
                && halves[i].getIdentifier().getName().equals(name))
                return halves[i];
        return null;
    }

    public final boolean hasPrimary()
    {
        return primary != null;
    }

    public final boolean hasSecondary()
    {
        return secondary != null;
    }

    public final boolean isCommon()
    {
        return primary != null && secondary != null;
    }

    public final String getPrimaryLabel()
    {
        return primary == null ? "" : "Primary: " + primary.getLabel();
    }

    public final String getSecondaryLabel()
    {
        return secondary == null ? "" : "Secondary: " + secondary.getLabel();
    }

    /** The components of the halves, the primary's first. */
    protected final PhysicalComponent[] getComponents()
    {
        List all = new ArrayList();
        addComponents(all, primary);
        addComponents(all, secondary);
        return (PhysicalComponent[]) all.toArray(new PhysicalComponent[all.size()]);
    }

    private static void addComponents(List all, Selectable node)
    {
        if (node != null) {
            ComponentIcon[] icons = node.getComponentIcons();
            for (int i = 0; i < icons.length; i++) {
                PhysicalComponent component = node.getPhysicalComponent(icons[i]);
                if (component != null)
                    all.add(component);
            }
        }
    }

    /** The protection context when placed at one, else the primary's position. */
    protected final Context3 getScopeContext()
    {
        if (context != null)
            return context;
        if (primary == null)
            throw new IllegalStateException("The node " + getLabel() + " has no primary yet");
        return primary.getPosition();
    }

    /** The number of the context the node lies at (the slot, or the protection index). */
    public final int getIndex()
    {
        if (context != null)
            return context.getProtectionIndex();
        ComponentIcon position = getPosition();
        return position == null ? 0 : position.slot;
    }

    /** The node's own name, without the context. */
    public final String getBaseName()
    {
        return getLabel();
    }

    public final Badge[] getChildren()
    {
        if (primary == null)
            return new Badge[0];
        if (secondary == null)
            return new Badge[] { primary };
        return new Badge[] { primary, secondary };
    }

    public ProtectionType getProtectionType()
    {
        return isProtected() ? ProtectionType.HOT_STANDBY : ProtectionType.NON_PROTECTED;
    }

    public StatSource getStatSource()
    {
        return primary instanceof Displayable2 ? ((Displayable2) primary).getStatSource() : StatSource.NONE;
    }

    public Circuit[] getCircuits()
    {
        return primary instanceof Displayable2 ? ((Displayable2) primary).getCircuits() : new Circuit[0];
    }

    public Circuit getCircuit(ConnectionType type)
    {
        return primary instanceof Displayable2 ? ((Displayable2) primary).getCircuit(type) : null;
    }

    /** This node when it has the name and card type, else null. */
    public Selectable findEntry(String name, CardType cardType)
    {
        if (getLabel().equals(name) && getCardType() == cardType)
            return this;
        return null;
    }

    public abstract CardType getCardType();

    /** The number of traffic ports the node offers. */
    public abstract int getPortCount();

    /** The interface of the port with the given (0-based) number. */
    public abstract InterfaceType getPortId(int port);

    /** The label of the port with the given (0-based) number. */
    public abstract String getPortLabel(int port);

    /** Throws IndexOutOfBoundsException for a port number the node does not have. */
    protected final void checkPortIndex(int port)
    {
        if (port < 0 || port >= getPortCount())
            throw new IndexOutOfBoundsException("Port " + port + " of " + getPortCount());
    }
}
