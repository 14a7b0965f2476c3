package unnamed;

/**
 * A source of a tree of tracked entries (the alarms of a node): the help tree copies the tree
 * from it once, and shows it while the source is visible.
 */
public interface RegistryContext
{
    /** The entries as a tree, built anew on each call. */
    EntryTreeModel getRegistry();

    /** Whether the source has what it needs to give its tree. */
    boolean isVisible();
}
