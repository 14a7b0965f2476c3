package unnamed;

/**
 * A source of timer-control states: each handler registered under a key receives the states
 * reported for that key.
 */
public interface Trackable
{
    void register(ChangeHandler handler, FieldKind key);
}
