package unnamed;

/**
 * Thrown when a code has no constant of a coded enum class, that is when an EnumKey cannot map
 * the code back to a constant.
 */
public class InvalidCodeException extends Exception
{
    public InvalidCodeException(String message)
    {
        super(message);
    }
}
