package unnamed;

/**
 * Adds a value and an acceptance test to Switchable.
 */
public interface ValueFilter extends Switchable {
    public Object getValue();
    public boolean accepts(Object value);
}
