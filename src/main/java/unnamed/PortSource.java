package unnamed;

/**
 * Declares no members of its own and only extends Marked.
 */
public interface PortSource extends Marked {
}
