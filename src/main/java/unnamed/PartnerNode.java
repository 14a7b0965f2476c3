package unnamed;

import java.util.List;

/**
 * A node of the terminal offered as the partner of a new protection: the node as the primary half
 * of a pair that has no secondary yet. Everything else is the node's own (the context it lies at,
 * its label, card type, state and scope).
 */
public final class PartnerNode implements Partner
{
    private final Selectable node;

    public PartnerNode(Selectable node)
    {
        Checks.requireNonNull(node);
        this.node = node;
    }

    /** The node offered. */
    public final Selectable getNode()
    {
        return node;
    }

    // ---- Partner

    public final Selectable getPrimary() { return node; }
    public final Selectable getSecondary() { return null; }
    public final boolean hasPrimary() { return true; }
    public final boolean hasSecondary() { return false; }
    public final boolean isCommon() { return false; }
    public final String getPrimaryLabel() { return node.getLabel(); }
    public final String getSecondaryLabel() { return ""; }

    // ---- the node's own

    public final int compareTo(Object other)
    {
        return node.compareTo(other instanceof PartnerNode ? ((PartnerNode) other).node : other);
    }

    public final ChangeListener4 create(Keys key, NetworkRole role, boolean linkedGroup) { return node.create(key, role, linkedGroup); }
    public final void attach(NetworkRole role, Coupling listener) { node.attach(role, listener); }
    public final List listRows(int size) { return node.listRows(size); }
    public final void refresh() { node.refresh(); }
    public final Context3 getNodeProvider() { return node.getNodeProvider(); }
    public final String getLabel() { return node.getLabel(); }
    public final void setLabel(String label) { node.setLabel(label); }
    public final Badge getParent() { return node.getParent(); }
    public final Badge[] getChildren() { return node.getChildren(); }
    public final boolean isRoot() { return node.isRoot(); }
    public final ComponentIcon getPosition() { return node.getPosition(); }
    public final ComponentIcon[] getComponentIcons() { return node.getComponentIcons(); }
    public final PhysicalComponent getPhysicalComponent(ComponentIcon position) { return node.getPhysicalComponent(position); }
    public final CardType getCardType() { return node.getCardType(); }
    public final ProtectionType getProtectionType() { return node.getProtectionType(); }
    public final ValueFilter getValueFilter() { return node.getValueFilter(); }
    public final String getDetail() { return node.getDetail(); }
    public final boolean isMissing() { return node.isMissing(); }
    public final boolean isHidden() { return node.isHidden(); }
    public final boolean isRemovable() { return node.isRemovable(); }
    public final void onItemAdded(ValueChangeListener2 listener) { node.onItemAdded(listener); }
    public final void onItemRemoved(ValueChangeListener2 listener) { node.onItemRemoved(listener); }
    public final boolean isVisible() { return node.isVisible(); }
    public final String getTitle3() { return node.getTitle3(); }
    public final Describable getStatus() { return node.getStatus(); }
    public final boolean isEnabled2() { return node.isEnabled2(); }
    public final boolean isActive() { return node.isActive(); }
    public final boolean isReady() { return node.isReady(); }
    public final boolean isFailed() { return node.isFailed(); }
    public final boolean isEnabled() { return node.isEnabled(); }
    public final void attach(Selectable other) { node.attach(other); }
    public final void visit(ValueChangeListener2 visitor) { node.visit(visitor); }
    public final void refresh2() { node.refresh2(); }
    public final boolean handle(ProtectionContext context) { return node.handle(context); }
    public final Context getIdentifier() { return node.getIdentifier(); }
    public final Selectable getOwner() { return node.getOwner(); }
    public final List collectModels(int relationship) { return node.collectModels(relationship); }

    public final boolean equals(Object other)
    {
        return other instanceof PartnerNode && ((PartnerNode) other).node == node;
    }

    public final int hashCode()
    {
        return node.hashCode();
    }

    public final String toString()
    {
        return node.getLabel();
    }
}
