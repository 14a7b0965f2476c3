package unnamed;

/**
 * The rules for creating a protection: which protection types a side may take, and making the
 * protection of a partner with a type.
 */
public interface RuleSet
{
    /** Whether the protection may be made of the type on that side. */
    boolean allows(Protection protection, Object side, ProtectionType type);

    /** Makes the protection with the partner and the type. */
    void apply(Protection protection, Partner partner, ProtectionType type);
}
