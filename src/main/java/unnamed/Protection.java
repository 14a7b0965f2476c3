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
}
