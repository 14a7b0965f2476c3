package unnamed;

/**
 * A timer listener that takes the change as changed(timer).
 */
public interface ControlTimerListener extends TimerChangeHandler
{
    void changed(DiagnosticControlTimer timer);

    default void timerChanged(DiagnosticControlTimer timer)
    {
        changed(timer);
    }
}
