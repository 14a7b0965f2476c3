package unnamed;

/**
 * Thrown by a NameResolver when two ends of a protected pair cannot be compared; the message says
 * what could not be matched.
 */
public final class MismatchException extends RuntimeException
{
    public final String message;

    public MismatchException(String message)
    {
        super(message);
        this.message = message;
    }
}
