package unnamed;

/**
 * Thrown by TimeoutDialog when the user cancels or closes it.
 */
public class TimerCancelledException extends TimeoutCancelled
{
}
