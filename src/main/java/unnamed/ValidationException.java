package unnamed;

/**
 * Thrown when a value is refused by the store or list it is added to.
 */
public class ValidationException extends Exception
{
    public ValidationException(String message)
    {
        super(message);
    }
}
