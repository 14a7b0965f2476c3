package unnamed;

/**
 * A protection pair: the protection context it lies at, its primary and secondary member
 * contexts and its protection type.
 */
public interface Protected
{
    ProtectionContext getContext();

    ProtectionContext getPrimaryContext();

    ProtectionContext getSecondaryContext();

    ProtectionType getLevel();
}
