package unnamed;

import java.util.Set;

/**
 * An access channel to the model of a managed node.
 */
public interface ManagedNode extends ManagedObject
{
    /**
     * Retrieves the current status of the host node.
     *
     * @return status model.
     */
    ProbeStatus getStatus();

    /**
     * Returns the statistics entry of the node.
     *
     * @return entry.
     */
    StatSource getEntry();

    /**
     * Accessor for the component icon associated with the managed node.
     *
     * @return icon.
     */
    ComponentIcon getComponentIcon();

    /**
     * Returns the possible protection types of the node.
     *
     * @return definitions.
     */
    ProtectionType[] getDefinitions();

    /**
     * Retrieves the protection type of the node.
     *
     * @return protection type.
     */
    ProtectionType getProtection();

    /**
     * Returns the card type of the node.
     *
     * @return card type.
     */
    CardType getCardType();

    /**
     * Returns the context of this node.
     *
     * @return context.
     */
    Context3 getContext();

    /**
     * Returns the children of this node.
     *
     * @return children.
     */
    Set getChildren();
}
