package unnamed;

/**
 * Marker type that only appears in the tagged constructor signatures of
 * {@link SpinnerChangeListener}, {@link ParameterColumn} and {@link RowInfo}.
 */
public final class ConstructorTag {}
