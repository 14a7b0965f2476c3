package unnamed;

import java.util.Set;

/**
 * A node of the component tree as the protection and ring views show it: its name and
 * description, identity, status, traffic type, circuits, position, and card and protection type.
 */
public interface Displayable2
{
    String getName();

    String describe();

    /** @return the node's identity (slot, unit, link ...). */
    Context3 getContext();

    ProbeStatus getStatus();

    /** @return the keys of the nodes this node is associated with. */
    Set getAssociations();

    /** @return the traffic (tributary) type the node carries. */
    StatSource getStatSource();

    Circuit[] getCircuits();

    /** @return the circuit end of the given connection type, or null. */
    Circuit getCircuit(ConnectionType type);

    /** @return the position of the node at the terminal. */
    ComponentIcon getIcon();

    ProtectionType getProtectionType();

    CardType getCardType();
}
