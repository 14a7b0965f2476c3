package unnamed;

/**
 * A node made of a primary node and, when it is protected, a secondary one (a protected pair).
 */
public interface Partner extends Selectable
{
    Selectable getPrimary();

    /** @return the secondary node, or null when there is none */
    Selectable getSecondary();

    boolean hasPrimary();

    boolean hasSecondary();

    /** True when the pair has both halves and so shows as one protected node over them. */
    boolean isCommon();

    String getPrimaryLabel();

    String getSecondaryLabel();



    /** The context the pair lies at (its protection context). */
    default Context3 getKey()
    {
        return getNodeProvider();
    }

    /** The label of the primary half. */
    default String getFirstName()
    {
        return getPrimaryLabel();
    }

    /** The label of the secondary half. */
    default String getSecondName()
    {
        return getSecondaryLabel();
    }

    /** The primary half. */
    default Badge getFirstEnd()
    {
        return getPrimary();
    }

    /** The secondary half, or null when there is none. */
    default Badge getSecondEnd()
    {
        return getSecondary();
    }

    /** True when both halves of the pair are there. */
    default boolean isConnected()
    {
        return isCommon();
    }

    /** The text that names the pair in messages: its label. */
    default String getDescription()
    {
        return getLabel();
    }

    /** The title the pair is shown under: its label. */

    default String getTitle()
    {
        return getLabel();
    }

    /** True when the pair has its partner half (the secondary). */

    default boolean hasPartner()
    {
        return hasSecondary();
    }

    /** The primary half (the node of the primary side). */
    default Selectable getPrimaryNode()
    {
        return getPrimary();
    }

    /** The secondary half, or null when there is none. */
    default Selectable getSecondaryNode()
    {
        return getSecondary();
    }

    /** The component under the key in the scope the role designates (see Coupling.create). */
    default Object lookup(Keys key, NetworkRole role, boolean build)
    {
        return create(key, role, build);
    }

    /** The pair's protection type, as the terminal's protection pairs give it. */
    default ProtectionType currentState()
    {
        return ((ProtectionPairManager) create(Keys.PROTECTION_PAIRS, NetworkRole.TERMINAL, true))
            .getProtectionType(getKey());
    }
}
