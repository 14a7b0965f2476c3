package unnamed;

/**
 * The change a diagnostic control timer tells its listeners of; its source is the timer.
 */
public final class TimerChangeNotifier extends ChangeEvent3
{
    public TimerChangeNotifier(DiagnosticControlTimer timer)
    {
        super(timer, null);
    }

    /** The timer that changed. */
    public final DiagnosticControlTimer getTimer()
    {
        return (DiagnosticControlTimer) getSource();
    }
}
