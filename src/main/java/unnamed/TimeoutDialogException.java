package unnamed;

/**
 * The diagnostic safety timer dialog was left without a choice.
 */
public class TimeoutDialogException extends Exception
{
    public TimeoutDialogException()
    {
        super("The timeout dialog was cancelled");
    }
}
