package unnamed;

/**
 * An observable value of a terminal object that others can listen to: every RadioTransport is
 * one. A listener added here hears of each change of the value.
 */
public interface Lifecycle
{
    void addListener(ChangeListener2 listener);

    void removeListener(ChangeListener2 listener);
}
