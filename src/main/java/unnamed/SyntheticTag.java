package unnamed;

/**
 * Marker type for the access constructor of {@link RingSettingsListener}.
 */
public final class SyntheticTag {}
