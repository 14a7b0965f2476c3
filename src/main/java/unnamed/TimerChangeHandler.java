package unnamed;

/**
 * Told when a diagnostic control timer was switched on or off through setOn (not through
 * setOnSilently).
 */
public interface TimerChangeHandler
{
    void timerChanged(DiagnosticControlTimer timer);
}
