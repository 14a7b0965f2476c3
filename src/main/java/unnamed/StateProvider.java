package unnamed;

/**
 * A model whose changes another model follows (EntryController.addStateProvider): each change
 * reaches that model's onStateChanged.
 */
public interface StateProvider extends ItemChangeListener
{
}
