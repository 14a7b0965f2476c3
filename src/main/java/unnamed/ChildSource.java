package unnamed;

/**
 * One group of the terminal's nodes, kept up to date with the terminal; its listeners are told
 * when the group's nodes change.
 */
public interface ChildSource extends ChangeListener4, NodeRootSource
{
}
