package unnamed;

/**
 * Marker type that only appears in a constructor signature of
 * {@link SpinnerChangeListener}.
 */
public final class ConstructorTag {}
