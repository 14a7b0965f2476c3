package unnamed;

/**
 * Told the differences between two sets of protection pairs (SetDiff), one call per pair
 * involved: a pair only in the first set, a pair only in the second set, or a pair in both (at
 * the given contexts of each set).
 */
public interface ChangeSink
{
    /** A pair of the first set that the second set does not have. */
    void onLeftOnly(ProtectionContext context, ProtectionContext primary, ProtectionContext secondary);

    /** A pair of the second set that the first set does not have. */
    void onRightOnly(ProtectionContext primary, ProtectionContext secondary, ProtectionContext context);

    /** A pair over the same member that both sets have, at its context in each set. */
    void onBoth(ProtectionContext leftContext, ProtectionContext rightContext);
}
