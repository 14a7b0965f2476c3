package unnamed;

/**
 * Thrown when a value is asked for before the terminal reported it.
 */
public class DataUnavailableException extends Exception
{
    public DataUnavailableException(String message)
    {
        super(message);
    }
}
