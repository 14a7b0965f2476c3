package unnamed;

/**
 * The protection of one protected node (a pair of cards, a ring, or this unit and its partner
 * unit), as the screens show it: the protection type, whether the protection is there to be read
 * and changed, and its two sides (the primary or east side first, the secondary or west side
 * second), each with its name, its card type and the label of its role.
 */
public interface ProtectionModel extends BaseInterface, DataBinder, ModelSource, StateProvider
{
    /** The protection type of the node. */
    ProtectionType currentItem();

    /** True when the node's protection settings may be changed. */
    boolean isEnabledFlag();

    /** True when the protection is known (read from the terminal, or the unit is connected). */
    boolean isReady();

    /** The name of the first (primary, east) side. */
    String getFirstName();

    /** The name of the second (secondary, west) side. */
    String getSecondName();

    /** The card type of the first side (its icon shows that side). */
    CardType getFirstValue();

    /** The card type of the second side. */
    CardType getSecondValue();

    /** The label of the first side's role (e.g. "Primary Unit"). */
    String getFirstLabel();

    /** The label of the second side's role. */
    String getSecondLabel();
}
