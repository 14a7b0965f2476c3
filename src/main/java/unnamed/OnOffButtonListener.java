/*
 * Reacts to each change of the on/off button by copying its state into the owning view's timer via
 * toggleFromButton.
 */
package unnamed;

public final class OnOffButtonListener
    implements ChangeListener5
{

    private final DiagnosticControlTimerView owner;

    OnOffButtonListener(DiagnosticControlTimerView diagnosticcontroltimerview)
    {
        owner = diagnosticcontroltimerview;
    }

    public final void onChange(ChangeEvent4 changeevent)
    {
        DiagnosticControlTimerView.toggleFromButton(owner);
    }
}
