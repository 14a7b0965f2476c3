package unnamed;

/**
 * Adds no members to Range.
 */
public interface Described2 extends Range {
}
