/*
 * On each timer change notification, asks the owning view to reset its on/off button from the
 * timer's state.
 */
package unnamed;

public final class TimerDoneListener
    implements ChangeListener3
{

    private final DiagnosticControlTimerView owner;

    TimerDoneListener(DiagnosticControlTimerView diagnosticcontroltimerview)
    {
        owner = diagnosticcontroltimerview;
    }

    public final void onChange()
    {
        DiagnosticControlTimerView.refreshFromTimer(owner);
    }
}
