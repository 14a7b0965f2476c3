package unnamed;

/**
 * Told of a change in a model it watches, such as a change of the ring connection settings
 * (RingConnectionModel).
 */
public interface ConnectionListener
{
    void onChange(ChangeEvent3 event);
}
