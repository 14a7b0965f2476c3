package unnamed;

/**
 * A managed node with protection and display information.
 */
public interface Protection extends ManagedNode
{
    /**
     * Indicates whether the node is protected.
     *
     * @return protected.
     */
    boolean isProtected();

    /**
     * Returns the protection types available for the given node.
     * 
     * @param circuit for which the protections are sought.
     * @return protection types.
     */
    ProtectionType[] getProtectionsFor(ManagedNode circuit);

    /**
     * Returns the description associated with the object.
     * 
     * @return description.
     */
    String getDescription();

    /**
     * accessor for this objects badge.
     * 
     * @return badge.
     */
    Badge getBadge();

    /**
     * Accessor for the value.
     * 
     * @return value.
     */
    Object getValue();

    /**
     * Accessor for the label associated with the value.
     * 
     * @return label.
     */
    String getLabel();

    /** The card type of the node, whose icon shows it. */
    default CardType getIconSource()
    {
        return getCardType();
    }

    /** The root of the tree the node's badge belongs to. */
    default Badge getRootNode()
    {
        Badge node = getBadge();
        while (node != null && node.getParent() != null)
            node = node.getParent();
        return node;
    }

    /** The badge of the node, to be shown selected in its tree. */
    default Badge getSelection()
    {
        return getBadge();
    }

    /** The protection types the node can be given. */
    default ProtectionType[] getTypes()
    {
        return getDefinitions();
    }

    /** True when the node's protection can be broken or its sides swapped: it is protected. */
    default boolean canChange()
    {
        return isProtected();
    }

    /** The title of the node: its label. */
    default String getTitle()
    {
        return getLabel();
    }

    /** The subtitle of the node: its description. */
    default String getSubtitle()
    {
        return getDescription();
    }

    /** The node's protection type, whose icon shows the protection. */
    default ProtectionType getSource()
    {
        return getProtection();
    }
}

