package unnamed;

/**
 * Observes a value held by a node model (a link's status, for one) and hears of each change.
 */
public interface ValueObserver extends ValueChangeListener2
{
}
