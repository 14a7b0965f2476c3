/*
 * Shows a DiagnosticControlTimer as a single on/off button and keeps the two in step both ways.
 * Timer changes reach the button through TimerDoneListener and refreshFromTimer; button changes
 * reach the timer through OnOffButtonListener and toggleFromButton. FocusRequestListener passes
 * focus given to the panel on to the button.
 */
package unnamed;

import java.awt.Insets;

public final class DiagnosticControlTimerView extends BasePanel
{
    private OnOffButton onOffButton;
    private DiagnosticControlTimer timer;

    public DiagnosticControlTimerView(DiagnosticControlTimer timer)
    {
        onOffButton = new OnOffButton();

        this.timer = timer;

        this.timer.addListener(new TimerDoneListener(this));

        onOffButton.setName("onOffButton");
        // Seeds the button from the timer's current state, since the listener only reacts to later
        // changes.
        onOffButton.setOn(this.timer.isOn());

        onOffButton.addListener(new OnOffButtonListener(this));

        setLayout(new FormLayout());

        add(onOffButton, new GridConstraints(0, 0, 1, 1, 1D, 0.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        String tooltip = ObjectFormatter.formatObject(this);
        onOffButton.setToolTipText(tooltip);
        addFocusListener(new FocusRequestListener(this));

        setName("diagnosticControlTimerView");
    }

    private void updateButtonState()
    {
        onOffButton.setOn(timer.isOn());
    }

    private void toggleTimer()
    {
        timer.setOn(onOffButton.isOn());
    }

    public static OnOffButton getButton(DiagnosticControlTimerView diagnosticcontroltimerview)
    {
        return diagnosticcontroltimerview.onOffButton;
    }

    public static void refreshFromTimer(DiagnosticControlTimerView diagnosticcontroltimerview)
    {
        diagnosticcontroltimerview.updateButtonState();
    }

    public static void toggleFromButton(DiagnosticControlTimerView diagnosticcontroltimerview)
    {
        diagnosticcontroltimerview.toggleTimer();
    }
}
