/*
 * Forwards focus gained by a DiagnosticControlTimerView to its on/off button, so focusing the
 * panel puts keyboard focus on the button.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

public final class FocusRequestListener
    extends FocusAdapter
{

    private final DiagnosticControlTimerView owner;

    public FocusRequestListener(DiagnosticControlTimerView diagnosticcontroltimerview)
    {
        super();
        owner = diagnosticcontroltimerview;
    }

    public final void focusGained(FocusEvent focusevent)
    {
        DiagnosticControlTimerView.getButton(owner).requestFocusInWindow();
    }
}
