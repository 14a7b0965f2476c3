package unnamed;

/**
 * Takes a value handed on by a control (a link text, a command).
 */
public interface ValueConsumer
{
    void handleValue(Object value);
}
