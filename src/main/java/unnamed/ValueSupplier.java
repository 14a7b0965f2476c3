package unnamed;

/**
 * Computes the current value of an ObservedValueSource each time its source changes.
 */
public interface ValueSupplier {

    Object get();
}
