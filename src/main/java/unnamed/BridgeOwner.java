package unnamed;

/**
 * Holds the Ethernet card's bridge identity as its binder (EthernetBridgeItems) reads it: the
 * bridge id, and the bridge priority, the part of the id the user sets.
 */
public interface BridgeOwner extends Base
{
    int getPriority();

    /**
     * @throws IllegalArgumentException for a priority the bridge cannot take
     */
    void setPriority(int priority);

    void setBridgeId(BridgeId id);
}
