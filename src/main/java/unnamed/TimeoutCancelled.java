package unnamed;

/**
 * The timeout dialog was cancelled (see TimeoutDialogException).
 */
public class TimeoutCancelled extends TimeoutDialogException
{
}
