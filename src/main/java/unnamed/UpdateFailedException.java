package unnamed;

/**
 * The software update could not be completed; the message says why, for the user.
 */
public class UpdateFailedException extends Exception
{
    public UpdateFailedException(String message)
    {
        super(message);
    }
}
