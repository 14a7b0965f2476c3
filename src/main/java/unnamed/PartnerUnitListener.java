package unnamed;

/**
 * Receives the state of a <code>PartnerUnitController</code>
 * (see <code>PartnerUnitController#notifyListener(PartnerUnitListener)</code>).
 */
public interface PartnerUnitListener
{
    /**
     * Notifies the listener that the partner / remote IDU is connected or not.
     *
     * @param connected the connected state.
     */
    void onConnected(boolean connected);

    /**
     * Notifies the listener that the partner IDU is a part of an active pair or not.
     *
     * @param active the active state.
     */
    void onUnitActive(boolean active);

    /**
     * Notifies the listener of the protection type for the pair of protecting cards.
     *
     * @param protectionType the protection type.
     */
    void onProtectionChanged(ProtectionType protectionType);


    /**
     * Notifies the listener that the local card is part of an active pair and is the primary or
     * secondary unit.
     *
     * @param primary if true it means that the local unit is the primary one else the secondary.
     */
    void onPrimaryChanged(boolean primary);

    /**
     * Notifies the listener of the local system address.
     * @param localAddress the local address
     */
    void onLocalAddress(Direction localAddress);
    
    /**
     * Notifies the listener of the partner IDU address.
     *
     * @param partnerAddress the primary or secondary IDU address.
     */
    void onPartnerAddress(Direction partnerAddress);
}
