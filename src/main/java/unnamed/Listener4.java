package unnamed;

/**
 * Declares no members of its own and only extends Marked.
 */
public interface Listener4 extends Marked {
}
