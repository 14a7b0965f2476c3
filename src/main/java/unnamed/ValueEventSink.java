package unnamed;

/**
 * Takes the result of a terminal request (a ValueEvent: index 0 = a reply came, with its status).
 */
public interface ValueEventSink
{
    void accept(ValueEvent result);
}
