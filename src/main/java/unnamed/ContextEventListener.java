package unnamed;

/**
 * A model whose changes of node context names a naming model follows.
 */
public interface ContextEventListener extends ItemChangeListener
{
}
