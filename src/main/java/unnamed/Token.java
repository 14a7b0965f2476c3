package unnamed;

/**
 * Empty interface extending Marked without adding members.
 */
public interface Token extends Marked {
}
