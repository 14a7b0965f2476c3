package unnamed;

/**
 * A source whose state a model depends on: the model listens to it and reads its state again
 * when it changes.
 */
public interface StateDependency extends ChangeSource
{
}
