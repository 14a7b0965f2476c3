package unnamed;

/**
 * Tells whether a feature of the terminal can be used now.
 */
public interface FeatureGate
{
    boolean isAvailable();

    /** Whether the feature may be offered to the user now. */
    boolean isEnabled();
}
