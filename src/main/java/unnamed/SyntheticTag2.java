package unnamed;

/**
 * Marker type for the access constructor of {@link EntryState}.
 */
public final class SyntheticTag2 {}
