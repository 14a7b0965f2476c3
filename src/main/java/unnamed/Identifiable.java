package unnamed;

/**
 * Identifiable interface.
 * Interface for identifiable items.
 */
public interface Identifiable extends Marked {
}
