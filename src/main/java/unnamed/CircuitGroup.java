package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of a module's circuit tree grouping what belongs to one circuit end of the module: the
 * connections to an opposite circuit end, or, with no opposite, the module's own free ports.
 * Groups sort the free ports first, then by the slot and name of the opposite end.
 */
public class CircuitGroup extends DefaultMutableTreeNode implements Comparable {
    private final Circuit module;
    private final Circuit opposite;

    /** The group of the module's free ports. */
    public CircuitGroup(Circuit module) {
        this(module, null);
    }

    /** The group of the module's connections to the opposite circuit end. */
    public CircuitGroup(Circuit module, Circuit opposite) {
        super(opposite != null ? opposite : module);
        this.module = module;
        this.opposite = opposite;
    }

    /** Whether the group holds connections to an opposite circuit end. */
    public boolean isActive() {
        return opposite != null;
    }

    /** Whether the group holds the module's free (unallocated) ports. */
    public boolean isUnallocated() {
        return opposite == null;
    }

    /** The group of free ports stays when it is empty; a group of connections goes. */
    public boolean isPersistent() {
        return opposite == null;
    }

    /** The opposite circuit end of a group of connections; the module's own end otherwise. */
    public Circuit getCircuit() {
        return opposite != null ? opposite : module;
    }

    /** What the tree keys the group by: the opposite end, or the module's end. */
    public Object getKey() {
        return getCircuit();
    }

    /**
     * Whether the group's circuits are ring circuits: free ports of a ring end pass through the
     * ring, connections of a ring end drop and insert ring circuits.
     */
    public boolean isRing() {
        return isRingType(module) || opposite != null && isRingType(opposite);
    }

    private static boolean isRingType(Circuit end) {
        return end.getType().getBaseType() == ConnectionType.RING;
    }

    /** The number of ports or circuits in the group. */
    public int getCount() {
        return getChildCount();
    }

    /** The problems of the circuits of a group (its ResourceNode children). */
    public SortedItemSet checkErrors(CircuitGroup group) {
        SortedItemSet errors = new SortedItemSet();
        for (int i = 0; i < group.getChildCount(); i++) {
            Object child = group.getChildAt(i);
            if (child instanceof ResourceNode)
                errors.addAll(((ResourceNode) child).resolve(child));
        }
        return errors;
    }

    public int compareTo(Object o) {
        if (!(o instanceof CircuitGroup))
            return -1;
        CircuitGroup other = (CircuitGroup) o;
        if (isUnallocated() != other.isUnallocated())
            return isUnallocated() ? -1 : 1;
        int order = getCircuit().position() - other.getCircuit().position();
        return order != 0 ? order : getCircuit().getName().compareTo(other.getCircuit().getName());
    }
}
