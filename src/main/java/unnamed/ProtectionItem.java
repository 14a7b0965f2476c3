package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * A node of the terminal as the protection configuration shows it (a card, or a pair of cards):
 * its protection is the type of the pair it is a member of, or NON_PROTECTED; the types it can be
 * given are those of its card type.
 */
public final class ProtectionItem implements Protection
{
    private final Selectable node;
    private final ProtectionPairManager pairs;

    public ProtectionItem(Selectable node, ProtectionPairManager pairs)
    {
        Checks.requireNonNull(node, pairs);
        this.node = node;
        this.pairs = pairs;
    }

    /** The node shown. */
    public final Selectable getNode()
    {
        return node;
    }

    private Displayable2 display()
    {
        return node instanceof Displayable2 ? (Displayable2) node : null;
    }

    public final Context3 getContext()
    {
        return ProtectionContext.fromIdentifiable(node.getNodeProvider());
    }

    /** The pair the node is a member of, or null. */
    public final ProtectionPair getPair()
    {
        return pairs.findPairing(getContext());
    }

    public final boolean isProtected()
    {
        return getPair() != null;
    }

    public final ProtectionType getProtection()
    {
        ProtectionPair pair = getPair();
        return pair == null ? ProtectionType.NON_PROTECTED : pair.level;
    }

    public final ProtectionType[] getDefinitions()
    {
        return ProtectionRules.typesFor(getCardType());
    }

    public final ProtectionType[] getProtectionsFor(ManagedNode other)
    {
        return other != null && other.getCardType() == getCardType() ? getDefinitions() : new ProtectionType[0];
    }

    public final ProbeStatus getStatus()
    {
        return display() == null ? ProbeStatus.OK : display().getStatus();
    }

    public final StatSource getEntry()
    {
        return display() == null ? StatSource.NONE : display().getStatSource();
    }

    public final ComponentIcon getComponentIcon()
    {
        return node.getPosition();
    }

    public final CardType getCardType()
    {
        return node.getCardType();
    }

    public final Set getChildren()
    {
        return Collections.EMPTY_SET;
    }

    public final Circuit[] getEntries()
    {
        return display() == null ? new Circuit[0] : display().getCircuits();
    }

    public final Circuit findEntry(ConnectionType column)
    {
        return display() == null ? null : display().getCircuit(column);
    }

    /** The node's label with the label of its side when it is a member of a pair. */
    public final String getDescription()
    {
        ProtectionPair pair = getPair();
        if (pair == null)
            return node.getLabel();
        ProtectionType type = pair.level;
        return pair.primaryContext.equals(getContext()) ? type.primaryDescription(node.getLabel())
                : type.secondaryDescription(node.getLabel());
    }

    public final Badge getBadge()
    {
        return node;
    }

    public final Object getValue()
    {
        return node;
    }

    public final String getLabel()
    {
        return node.getLabel();
    }

    public final int compareTo(Object other)
    {
        return other instanceof ProtectionItem ? node.compareTo(((ProtectionItem) other).node) : 0;
    }

    public final boolean equals(Object other)
    {
        return other instanceof ProtectionItem && ((ProtectionItem) other).node == node;
    }

    public final int hashCode()
    {
        return node.hashCode();
    }

    public final String toString()
    {
        return getDescription();
    }
}
