package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The protection pairs of the terminal, over its card nodes. The terminal lists its protection
 * contexts with the module type of each (ContextTypeRegistry); each context reports the slots of
 * its primary and its secondary card (ATTR_PRIMARY, ATTR_SECONDARY, 0 = none). A pair is made as
 * soon as its primary card node exists and both slots are read, and made again when its cards change; the card nodes of a
 * pair belong to it (their owner). Listeners are told when the pairs change.
 */
public final class PairGroup extends BaseComponent implements ChildSource
{
    /** The slot numbers of one pair's cards, as the terminal reports them. */
    private static final class Members
    {
        final ValueFilter primary;
        final ValueFilter secondary;

        Members(ValueFilter primary, ValueFilter secondary)
        {
            this.primary = primary;
            this.secondary = secondary;
        }
    }

    private final TableRegistry registry;
    private final ChildSource cards;
    private final Bus bus;
    private final ProcessFactory processFactory;
    private final Coupling root;
    private final ContextTypeRegistry contexts;
    private final Map members = new HashMap();
    private final Callback changed = new Callback() {
        public final void run() {
            rebuild();
        }
    };
    private Map pairs = new HashMap();
    private Selectable[] nodes = new Selectable[0];

    public PairGroup(Described described, TableRegistry registry, ChildSource cards, Bus bus,
            ProcessFactory processFactory, Coupling root)
    {
        super(described);
        Checks.requireNonNull(registry, cards, bus, processFactory);
        this.registry = registry;
        this.cards = cards;
        this.bus = bus;
        this.processFactory = processFactory;
        this.root = root;
        contexts = new ContextTypeRegistry(registry);
        contexts.itemAdded(changed);
        addListener(cards);
    }

    /** A change of the card nodes. */
    public final void onSourceChanged(ChangeEvent3 evt)
    {
        rebuild();
    }

    public final synchronized Selectable[] getNodes()
    {
        return nodes.clone();
    }

    private Members membersOf(ProtectionContext context)
    {
        Members found = (Members) members.get(context);
        if (found == null) {
            found = new Members(registry.getCachedModel(PortKey.forAttribute(context, Attributes.ATTR_PRIMARY)),
                    registry.getCachedModel(PortKey.forAttribute(context, Attributes.ATTR_SECONDARY)));
            found.primary.itemAdded(changed);
            found.secondary.itemAdded(changed);
            members.put(context, found);
        }
        return found;
    }

    private static int slotOf(ValueFilter value)
    {
        Object slot = value.getValue();
        return slot instanceof Number ? ((Number) slot).intValue() : 0;
    }

    /** The card node at the slot, or null (for 0, or when there is none). */
    private static Selectable cardAt(Selectable[] cardNodes, int slot)
    {
        if (slot <= 0)
            return null;
        for (int i = 0; i < cardNodes.length; i++) {
            ComponentIcon position = cardNodes[i].getPosition();
            if (position != null && position.slot == slot && position.kind != PositionKind.OUTDOOR_UNIT)
                return cardNodes[i];
        }
        return null;
    }

    private void rebuild()
    {
        boolean changedPairs;
        synchronized (this) {
            if (!contexts.isEnabled())
                return;
            List contextList;
            try {
                contextList = contexts.getContexts();
            }
            catch (IllegalArgumentException unreadable) {
                // A row without a context name or with an unknown one: the table is not complete yet.
                return;
            }
            Selectable[] cardNodes = cards.getNodes();
            Map built = new HashMap();
            List result = new ArrayList();
            for (int i = 0; i < contextList.size(); i++) {
                ProtectionContext context = (ProtectionContext) contextList.get(i);
                if (!context.isRingOrProtection())
                    continue;
                Members slots = membersOf(context);
                ProtectedPair pair = (ProtectedPair) pairs.get(context);
                // A pair stays as it is while its slots are read again.
                if (pair != null && (slots.primary.getValue() == null || slots.secondary.getValue() == null)) {
                    built.put(context, pair);
                    result.add(pair);
                    continue;
                }
                Selectable primary = cardAt(cardNodes, slotOf(slots.primary));
                Selectable secondary = cardAt(cardNodes, slotOf(slots.secondary));
                // Made once the secondary's slot is read too, so that it is not made twice at the start.
                if (primary == null || slots.secondary.getValue() == null)
                    continue;
                CardType memberType;
                try {
                    memberType = contexts.getTypeFor(context);
                }
                catch (IllegalArgumentException unknown) {
                    continue;
                }
                if (pair == null || pair.getPrimary() != primary || pair.getSecondary() != secondary) {
                    if (pair != null)
                        pair.release();
                    pair = new ProtectedPair(context.getDisplayName(), bus, processFactory, root, memberType);
                    // The context first: the pair's scope lies at it, the secondary fitted or not.
                    if (secondary != null)
                        pair.registerWith(context, (Displayable2) secondary);
                    else
                        pair.placeAt(context);
                    pair.register((Displayable2) primary);

                }
                built.put(context, pair);
                result.add(pair);
            }
            Object[] before = pairs.values().toArray();
            for (int i = 0; i < before.length; i++) {
                if (!built.containsValue(before[i]))
                    ((ProtectedPair) before[i]).release();
            }
            Selectable[] now = (Selectable[]) result.toArray(new Selectable[result.size()]);
            changedPairs = !Arrays.equals(now, nodes);
            pairs = built;
            nodes = now;
        }
        if (changedPairs)
            fireDataChanged();
    }

    /**
     * Reads the slots of every pair's cards again, as the terminal holds them after a write of the
     * pairs.
     */
    public final synchronized void readAgain()
    {
        for (Iterator i = members.values().iterator(); i.hasNext();) {
            Members slots = (Members) i.next();
            ((ConnectionHandler) slots.primary).getTarget().activate();
            ((ConnectionHandler) slots.secondary).getTarget().activate();
        }
    }

    /** Lets every pair's cards go. */
    public final synchronized void dispose()
    {
        Object[] all = pairs.values().toArray();
        for (int i = 0; i < all.length; i++)
            ((ProtectedPair) all[i]).release();
        pairs = new HashMap();
        nodes = new Selectable[0];
    }
}
