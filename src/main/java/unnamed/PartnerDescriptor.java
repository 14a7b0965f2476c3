package unnamed;

/**
 * This unit as one unit of a protected pair of units: whether it is connected, its role, the
 * unit protection type and the address of its partner unit.
 */
public interface PartnerDescriptor
{
    boolean isConnected();

    UnitRole getUnitRole();

    void setUnitRole(UnitRole role);

    ProtectionType getProtectionType();

    /** The address of the partner unit, or null when it is not known. */
    Direction getPartnerAddress();
}
