package unnamed;

/**
 * What the reconnect supervision needs of the connection manager: letting go of the current
 * terminal connection. PowerSource implements it.
 */
public interface ConnectionControl
{
    void release();
}
