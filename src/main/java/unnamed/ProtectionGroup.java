package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of items of a card that share one protection (e.g. the tributaries of a multiplexer
 * card and their protection), shown as one node of a tree: its members, each presented through the
 * Protection interface (ProtectionWrapper), and the protection type of the group. The group follows
 * the model it is built over (its source) and tells its listeners of every change.
 */
public class ProtectionGroup extends BaseComponent implements Badge
{
    private final List members = new ArrayList();
    private String label;
    private ProtectionType type = ProtectionType.NON_PROTECTED;

    /**
     * @param source the model of the group's items, or null
     * @param alarms the alarm states of the items, or null
     * @param readings the readings of the items, or null
     */
    public ProtectionGroup(ChangeListener4 source, ChangeListener4 alarms, ChangeListener4 readings,
            Object primaryView, Object secondaryView, Object detailView, Described owner)
    {
        super(owner);
        label = owner.describe();
        if (source != null)
            addListener(source);
        if (alarms != null)
            addListener(alarms);
        if (readings != null)
            addListener(readings);
    }

    /** Adds an item to the group. */
    public final synchronized void addMember(Displayable2 member)
    {
        Checks.requireNonNull(member);
        if (!members.contains(member)) {
            members.add(member);
            fireDataChanged();
        }
    }

    /** The group's items, each presented through the Protection interface. */
    public final synchronized Protection[] getMembers()
    {
        Protection[] wrapped = new Protection[members.size()];
        for (int i = 0; i < wrapped.length; i++)
            wrapped[i] = new ProtectionWrapper(this, this, (Displayable2) members.get(i));
        return wrapped;
    }

    /** The protection type of the group. */
    public final void setType(ProtectionType type)
    {
        Checks.requireNonNull(type);
        if (type != this.type) {
            this.type = type;
            fireDataChanged();
        }
    }

    /**
     * The protection types an item of the group can have: the group's type when the item's card
     * type allows it, else none (NON_PROTECTED only).
     */
    public static ProtectionType[] protectionTypesOf(ProtectionGroup group, Displayable2 item)
    {
        ProtectionType groupType = group.getProtectionType();
        if (groupType != ProtectionType.NON_PROTECTED && ProtectionRules.isTypeFor(item.getCardType(), groupType))
            return new ProtectionType[] { groupType };
        return new ProtectionType[] { ProtectionType.NON_PROTECTED };
    }

    /** The protection types an item of the group can have with the other node (of its card type). */
    public static ProtectionType[] protectionTypesOf(ProtectionGroup group, Displayable2 item, ManagedNode other)
    {
        if (other == null || other.getCardType() != item.getCardType())
            return new ProtectionType[] { ProtectionType.NON_PROTECTED };
        return protectionTypesOf(group, item);
    }

    // ---- Badge

    public final String getLabel()
    {
        return label;
    }

    public final void setLabel(String label)
    {
        Checks.requireNonNull(label);
        this.label = label;
        fireDataChanged();
    }

    public final Badge getParent()
    {
        return null;
    }

    public final Badge[] getChildren()
    {
        return new Badge[0];
    }

    public final boolean isRoot()
    {
        return true;
    }

    /** The position of the group's first item, or null. */
    public final synchronized ComponentIcon getPosition()
    {
        return members.isEmpty() ? null : ((Displayable2) members.get(0)).getIcon();
    }

    public final synchronized ComponentIcon[] getComponentIcons()
    {
        List icons = new ArrayList();
        for (int i = 0; i < members.size(); i++) {
            ComponentIcon icon = ((Displayable2) members.get(i)).getIcon();
            if (icon != null && !icons.contains(icon))
                icons.add(icon);
        }
        return (ComponentIcon[]) icons.toArray(new ComponentIcon[icons.size()]);
    }

    /** The group holds items, not physical components. */
    public final PhysicalComponent getPhysicalComponent(ComponentIcon position)
    {
        return null;
    }

    /** The card type of the group's items (of its first item), or NONE. */
    public final synchronized CardType getCardType()
    {
        return members.isEmpty() ? CardType.NONE : ((Displayable2) members.get(0)).getCardType();
    }

    public final ProtectionType getProtectionType()
    {
        return type;
    }

    /** The group has no value of its own. */
    public final ValueFilter getValueFilter()
    {
        return null;
    }

    public final String getDetail()
    {
        return type.primaryDescription(label);
    }

    public final synchronized boolean isMissing()
    {
        return members.isEmpty();
    }

    public final boolean isHidden()
    {
        return false;
    }

    public final boolean isRemovable()
    {
        return false;
    }
}
