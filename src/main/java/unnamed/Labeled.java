package unnamed;

/**
 * Adds no members to Base.
 */
public interface Labeled extends Base {
}
