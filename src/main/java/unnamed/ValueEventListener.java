package unnamed;

/**
 * Listener for the ValueEvents of a session packet (a reply has arrived, with its index). It is
 * the contract that ValueListener tags: implementations of either name define onEvent.
 */
public interface ValueEventListener extends ValueListener {

    /** Called when a reply event arrives. */
    void onEvent(ValueEvent event);
}
