package unnamed;

/**
 * Subtype of Named2 that adds no members of its own.
 */
public interface NamedItem extends Named2 {
}
