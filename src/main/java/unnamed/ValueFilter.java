package unnamed;

/**
 * Adds a value and an acceptance test to Switchable.
 */
public interface ValueFilter extends Switchable {
    public Object getValue();
    public boolean accepts(Object value);

    /** Whether the value is there: the same as {@link #isEnabled()}. */
    public default boolean isAvailable() {
        return isEnabled();
    }

    /** Whether the value is there: the same as {@link #isEnabled()}. */
    public default boolean hasValue() {
        return isEnabled();
    }

    /** Whether the value is there: the same as {@link #isEnabled()}. */
    public default boolean isSet() {
        return isEnabled();
    }

    /** Whether the value was changed and not yet sent: the same as {@link #isVisible()}. */
    public default boolean isDirty() {
        return isVisible();
    }
}
