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
}
