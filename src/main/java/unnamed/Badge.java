package unnamed;

/**
 * A node of the component tree of a terminal (a card, unit, link or tributary): its label, its
 * place in the tree and at the terminal, its card and protection type, and how it is shown. A node
 * is one of the markers that mouse handlers and legends receive.
 */
public interface Badge extends ConfigMarker
{
    String getLabel();

    void setLabel(String label);

    /** @return the parent node, or null for a root. */
    Badge getParent();

    Badge[] getChildren();

    /** Whether the node is a root of the tree. */
    boolean isRoot();

    /** @return the position (slot) of the node at the terminal. */
    ComponentIcon getPosition();

    /** @return the positions of the physical components the node is made of. */
    ComponentIcon[] getComponentIcons();

    /** @return the physical component of the node at the position, or null when it has none there. */
    PhysicalComponent getPhysicalComponent(ComponentIcon position);

    CardType getCardType();

    ProtectionType getProtectionType();

    /** @return the value that gives the node's status. */
    ValueFilter getValueFilter();

    /** @return a line of detail shown under the label. */
    String getDetail();

    /** Whether the node is expected but its card is missing. */
    boolean isMissing();

    /** Whether the node is kept out of view. */
    boolean isHidden();

    /** Whether the card may be removed from the terminal now. */
    boolean isRemovable();

    /** Reads the node's state again. */
    void refresh();
}
